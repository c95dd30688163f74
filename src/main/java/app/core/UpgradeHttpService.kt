/*
 * Serves the upgrade library's HTTP calls: asyncGet fetches the upgrade reply on IO, records
 * whether an update exists, and passes the raw reply to the callback on the main thread, with
 * failures sent to onError. download hands its work to FileDownloader. cancelDownload cancels the
 * stored job and every queued downloader call.
 */
package app.core

import com.jx.global.upgrade.proxy.IUpdateHttpService
import com.jx.global.upgrade.utils.UpgradeFileUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class UpgradeHttpService : IUpdateHttpService {
    /**
     * Holds only the most recent asyncGet job, because each call overwrites it.
     */
    private var job: Job? = null


    override fun asyncGet(
        url: String, params: Map<String, Any>,
        callBack: IUpdateHttpService.Callback
    ) {
        val exceptionHandler = UpgradeExceptionHandler(callBack, this)

        // Any throw in the block, including a parse error from JSONObject, reaches
        // exceptionHandler, not the caller.
        job = GlobalScope.launch(exceptionHandler) {
            val upgrade = withContext(Dispatchers.IO) {
                getApiService().getUpgrade().string()
            }
            // The reply's data is the newer version, null when this one is the latest.
            AppContext.getInstance().setHasUpdate(JSONObject(upgrade).optJSONObject("data") != null)

            withContext(Dispatchers.Main) {
                callBack.onSuccess(upgrade)
            }

            coroutineContext[Job]?.cancel()
        }
    }

    override fun asyncPost(
        url: String, params: Map<String, Any>,
        callBack: IUpdateHttpService.Callback
    ) {
    }

    override fun download(
        url: String, path: String,
        fileName: String, callback: IUpdateHttpService.DownloadCallback
    ) {
        // onStart fires before the download is queued, even if the download later fails.
        callback.onStart()
        FileDownloader.getInstance().download(url, path, fileName, DownloadProgressListener(callback), false)
    }

    override fun cancelDownload(url: String) {
        job?.cancel()
        // cancelAll stops every call on the downloader's client, not just the one for this url.
        FileDownloader.getInstance().httpClient.dispatcher().cancelAll()
    }

    private class UpgradeExceptionHandler(
        private val callback: IUpdateHttpService.Callback,
        private val service: UpgradeHttpService
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            // onError is posted to the main thread, because the handler runs on whichever thread
            // failed.
            GlobalScope.launch(Dispatchers.Main) {
                callback.onError(exception)
            }
            context[Job]?.cancel()
        }
    }

    private class DownloadProgressListener(private val callback: IUpdateHttpService.DownloadCallback) :
        FileDownloader.DownloadListener {
        override fun onSuccess(s: String) {
            callback.onSuccess(UpgradeFileUtils.getFileByPath(s))
        }

        override fun onProgress(i: Int) {
            // Turns a percent into a fraction, so 45 becomes 0.45; the total size is passed as 0.
            callback.onProgress(i * 1f / 100, 0)
        }

        override fun onFailure() {
            callback.onError(Throwable("下载失败"))
        }
    }
}
