/*
 * Toggles on-device logcat capture into a per-user file and uploads that file as multipart when
 * capture is toggled off. A first startCollect call clears logcat and starts a background `logcat
 * -f` process on the IO dispatcher; the next call logs device details, destroys both processes and
 * uploads. State lives in this object's fields and is shared between calls. The Retrofit client is
 * built lazily from baseUrl, so baseUrl must be set before the first upload.
 */
package app.core

import android.os.Build
import android.util.Log
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object LogReport {
    /**
     * Path of the current capture file; uploadLog does nothing while it is empty.
     */
    private var logFilePath = ""
    /**
     * Resolved once to the app's external "log" folder; empty when getExternalFilesDir returns
     * null, which blocks collection.
     */
    private val logDir: String by lazy {
        AppContextHolder.appContext.getExternalFilesDir("log")?.absolutePath.orEmpty()
    }

    private var startJob: Job? = null
    private var uploadJob: Job? = null
    /**
     * Set true on the IO dispatcher once capture starts; startCollect reads it to choose between
     * starting and stopping.
     */
    private var collecting = false
    private var dumpProcess: Process? = null
    private var collectProcess: Process? = null

    /**
     * Must be set before the first upload; the Retrofit instance captures it once and later
     * changes are ignored.
     */
    var baseUrl = ""

    private var cachedHttpClient: OkHttpClient? = null
    private var cachedRetrofit: Retrofit? = null
    /**
     * Created on first upload through the retrofit getter, which in turn builds and caches
     * httpClient.
     */
    private val apiService: UploadApi by lazy { retrofit.create(UploadApi::class.java) }

    private val retrofit: Retrofit
        get() = cachedRetrofit ?: Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build().also { cachedRetrofit = it }

    private val httpClient: OkHttpClient
        get() = cachedHttpClient ?: OkHttpClient.Builder().apply {
            // All four timeouts are 60 seconds, and callTimeout bounds the whole call, so an
            // upload of a large log must finish within one minute.
            readTimeout(60_000, TimeUnit.MILLISECONDS)
            writeTimeout(60_000, TimeUnit.MILLISECONDS)
            connectTimeout(60_000, TimeUnit.MILLISECONDS)
            callTimeout(60_000, TimeUnit.MILLISECONDS)
            applyTls()
        }.build().also { cachedHttpClient = it }


    /**
     * Acts as a toggle: while collecting, a call stops capture and uploads; otherwise it starts a
     * new capture, or does nothing if logDir is empty.
     */
    fun startCollect() {
        if (collecting) {
            // Cleared before stopping so the next call starts a fresh capture.
            collecting = false
            stopCollect()
            return
        }
        if (logDir.isEmpty()) {
            return
        }

        // Tells the user to reproduce the problem and press the same button again to stop and
        // upload.
        ToastUtils.show("开始上报日志,请前往问题界面操作后返回再次点击此按钮")

        startJob = GlobalScope.launch(CoroutineExceptionHandler { _, error ->
            error.printStackTrace()
        }) {
            withContext(Dispatchers.IO) {
                LogUtils.enabled = true
                // Capture runs at Log.ERROR; stopCollect puts the level back to Log.WARN.
                LogLevel.setLevel(Log.ERROR)
                collecting = true
                // E.g. user 42 at 1000 ms gives <logDir>/user_log_42_1000.log.
                logFilePath =
                    logDir + "/user_log_" + AccountManager.user.userId + "_" + System.currentTimeMillis() + ".log"
                // `logcat -c` clears the log buffer; the next process writes time-stamped lines
                // (-v time) to logFilePath (-f).
                dumpProcess = Runtime.getRuntime().exec("logcat -c")
                collectProcess = Runtime.getRuntime().exec("logcat -v time -f $logFilePath")
            }
        }
    }

    /**
     * Logs app and device details, then restores logging settings, stops the capture job and both
     * processes, and starts the upload.
     */
    private fun stopCollect() {
        LogUtils.log("开始上报日志")
        LogUtils.info("APP版本:${DeviceInfo.getVersionName(AppContextHolder.appContext)}")
        LogUtils.info("安卓版本:${Build.VERSION.RELEASE}")
        LogUtils.info("MODEL:${Build.MODEL}")
        LogUtils.info("渠道:${ChannelConfig.channel}")
        // Reports only whether a token is present, never its value.
        LogUtils.info("token:${if (AccountManager.user.token.isNullOrEmpty()) "empty" else "present"}")
        LogUtils.enabled = false
        LogLevel.setLevel(Log.WARN)
        startJob?.cancel()
        // The capture process is destroyed explicitly, because cancelling startJob alone leaves
        // the external logcat process running.
        collectProcess?.destroy()
        dumpProcess?.destroy()
        uploadLog()
    }

    /**
     * Returns without uploading when no capture path was recorded or the file does not exist.
     */
    private fun uploadLog() {
        if (logFilePath.isEmpty()) {
            return
        }
        val file = File(logFilePath)
        if (!file.exists()) {
            uploadJob?.cancel()
            return
        }
        // The whole file goes as a form part named "file", with the full local path as its
        // filename.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val params =
            MultipartBody.Builder().addFormDataPart("file", logFilePath, requestFile).setType(
                MultipartBody.FORM
            ).build()

        uploadJob = GlobalScope.launch(CoroutineExceptionHandler { _, error ->
            error.printStackTrace()
        }) {
            val response = withContext(Dispatchers.Default) {
                // Only the single part built above is sent, not the form wrapper.
                apiService.uploadFile(params.part(0))
            }
            // When isSuccess is false the job ends silently with no toast; thrown errors reach the
            // handler above and are only printed.
            if (!response.isSuccess) {
                return@launch
            }

            // Toast shown on the main thread after a successful upload.
            withContext(Dispatchers.Main) {
                ToastUtils.show("日志上报成功")
            }
            uploadJob?.cancel()
        }
    }
}
