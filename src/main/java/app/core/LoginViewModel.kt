/*
 * Runs scan-code login, email and password login, registration, password reset and the email-code
 * checks, and reports each outcome through single-event LiveData fields. For scan-code login,
 * getSecurityCode fetches a code, then startLoginTimeout and checkLogin run side by side.
 * checkLogin polls every five seconds until the server returns login data, and the timeout cancels
 * both jobs after five minutes. Every successful login path ends in handleLoginSuccess, which
 * stores the token and user profile in globalContext and AppConfig2. Registration encrypts its
 * body with a fresh AES key, wraps that key with an embedded RSA public key, and signs the request
 * with HMAC-SHA256 headers.
 */
package app.core

import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.tv.overseas.hltv.common.bean.RegisterJfDetail
import com.tv.overseas.hltv.common.model.bean.LoginData
import com.tv.overseas.hltv.common.model.bean.SecurityCodeData
import com.tv.overseas.hltv.network.kt.ApiCodeResponse
import com.tv.overseas.hltv.user.bean.CheckLoginParams
import com.tv.overseas.hltv.user.bean.PwdLoginParams
import com.tv.overseas.hltv.user.bean.RegisterParams
import com.tv.overseas.hltv.user.bean.ResetPwdParams
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Formatter
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LoginViewModel : BaseKViewModel() {
    val securityCodeData = SingleEventLiveData<SecurityCodeData>()
    val loginData = SingleEventLiveData<LoginData>()
    val loginTimeout = SingleEventLiveData<Boolean>()  // 300秒超时
    val registerJfDetail = SingleEventLiveData<RegisterJfDetail>()
    val hasRegistered = SingleEventLiveData<Boolean>()
    val msgCodeSent = SingleEventLiveData<Boolean>()

    /**
     * Device token fetched in init. It stays empty until that fetch finishes, and also when the
     * fetch returns null. checkLogin sends whatever it holds at the moment it is called.
     */
    private var securityCode = ""
    /**
     * Scan code from the last successful getSecurityCode. checkLogin does nothing while this is
     * null or empty.
     */
    private var account: String? = null
    /**
     * Current polling coroutine. Each checkLogin call replaces it with the next poll, so
     * cancelJobs reaches the latest one.
     */
    private var loginCheckJob: Job? = null
    private var stopCheckJob: Job? = null

    init {
        // Errors from the token fetch are only printed, which leaves securityCode empty.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            withContext(Dispatchers.IO) {
                val token = DeviceFingerprintUtils.fetchToken()
                securityCode = token ?: ""
            }
        }
    }

    fun getSecurityCode() {
        // Cancels any earlier poll and timeout first, so a refreshed code does not leave two
        // polling loops or an old timeout running.
        cancelJobs()
        showLoading()
        viewModelScope.launch {
            try {
                val codeResponse = withContext(Dispatchers.IO) {
                    getApiService().getScanCode()
                }
                // Only a success with non-null data hides loading and starts the timeout and
                // polling. The other branches post null so observers see that no code arrived.
                if (codeResponse.isSuccess) {
                    codeResponse.responseData?.let {
                        hideLoading()
                        account = it.code
                        securityCodeData.value = it
                        startLoginTimeout()
                        checkLogin()
                        return@launch
                    }?:let {
                        ToastUtils.show("data is null")
                        securityCodeData.value = null
                    }
                } else {
                    ToastUtils.show(codeResponse.responseMsg)
                    securityCodeData.value = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    ToastUtils.show(e.message)
                    securityCodeData.value = null
                }
            }
        }
    }

    fun checkLogin() {
        // Without a scan code from getSecurityCode there is nothing to poll.
        if(account.isNullOrEmpty()) return
        val params = CheckLoginParams(account!!,securityCode)
        loginCheckJob = viewModelScope.launch() {
            try {
                val loginResponse = withContext(Dispatchers.IO) {
                    // The delay comes before the request. The first check therefore happens five
                    // seconds after the code arrives, and each later check comes five seconds
                    // after the previous response.
                    delay(LOGIN_CHECK_INTERVAL)
                    getApiService().checkCode(toJsonBody(params))
                }
                if (loginResponse.isSuccess) {
                    loginResponse.responseData?.let {
                        // Stops the timeout and also cancels this running poll job.
                        // handleLoginSuccess and getRegisterJfTask are not suspend functions, so
                        // they still complete before the return.
                        cancelJobs()
                        handleLoginSuccess(it, 0)
                        if (it.user?.isNew == true) {
                            globalContext.setNewUser(true)
                            getRegisterJfTask()
                        }
                        return@launch
                    }
                }
                // A failure response or null data schedules the next poll by launching a fresh
                // job.
                checkLogin()
            } catch (e: Exception) {
                e.printStackTrace()
                // If the job was cancelled, withContext throws on entry, so a cancelled poll does
                // not restart itself from this catch.
                withContext(Dispatchers.Main){
                    checkLogin()
                }
            }
        }
    }

    //type 0 扫码  1 密码
    private fun handleLoginSuccess(loginData: LoginData?, type: Int) {
        // Null data makes the whole call a no-op.
        if (loginData == null) return

        globalContext.apply {
            // Type 0 maps to the first label and any other value to the second. pwdLogin and
            // setPwdAndLogin both pass 1, so they record the second label.
            setLoginType(
                StringUtils.choose(
                    type == 0,
                    "手机",
                    "TV"
                )
            )
            this@LoginViewModel.loginData.value = loginData
            // 标记 已自建node登录成功
            PrefsUtils.put("has_self_build_success_recent", true)

            // Clears the previous user's data before the new token and profile are written below.
            UserDataCleaner.get().clear()

            // 展示账号数据同步中的提示
            ToastUtils.show("登录成功，账号数据同步中,请稍后")
            setToken(loginData.token)
            loginData.user?.let { user ->
                setAvatar(user.avatar)
                setNickname(user.name)
                setEmail(user.email)
                setUserId(user.id)
                AppConfig2.setExpireTime(user.expireTime)
                AppConfig2.setCurrTime(user.currTime)
                // VIP is set only when expiry is strictly later. For example, expireTime 1000 with
                // currTime 900 gives true, and equal values give false.
                AppConfig2.setVipState(user.expireTime > user.currTime)

                TrackingUtils.setUser(
                    user.id.toString(),
                    AppConfig2.getUserTag()
                )
            }
        }
    }

    //邮箱密码登录
    fun pwdLogin(email: String, pwd: String) {
        showLoading()
        // This handler is the only error path for this call. It launches a new main coroutine to
        // hide loading and show a generic network message, because the handler itself is not a
        // suspending context.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            viewModelScope.launch(Dispatchers.Main){
                hideLoading()
                ToastUtils.show("网络异常")
            }
        }) {
            withContext(Dispatchers.IO) {
                // Fetches a fresh device token on each attempt instead of reusing securityCode. A
                // null token is sent as an empty string.
                val deviceToken = DeviceFingerprintUtils.fetchToken() ?: ""
                val requestBody = toJsonBody(
                    PwdLoginParams(
                        password = pwd,
                        email = email,
                        ydtoken = deviceToken
                    )
                )
                getApiService().login(requestBody)
            }.let {
                // After withContext the code is back on the main dispatcher, so loading is hidden
                // before the result or error toast.
                hideLoading()
                if (it.isSuccess) {
                    handleLoginSuccess(it.data, 1)
                } else {
                    ToastUtils.show(it.responseMsg)
                }
            }
        }
    }

    // RSA 公钥，用于加密 AES Key
    private val publicKey: String =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz8ylu8lBLANVx0krztpe4OzV2e/Y7EcYaSNcM1KAahHJMV1jj/Qji1AIBKPSjobEv/8Qxh0mG4wy9Rn2e48bx9p/NVMu4R3y00qbmIgmmK2G6VypX+4bNx8BE127WklvFc0lEp/M7guUddF2OB7omsg4Et3LEEU3Yff7QFOq+3GtlttMDT//bKXU38a5ytWjkEhc0ikmeOLSRBsKlFKPYmsurFiD9mpzJPbv60nNdKkCsQHnFIgCrDTYhuOyqEnpCMQT6FNXrsuGuGYwPYgrkMsDhFwmSOO88TvajHCUp0Kq+EV/KsXPL4kYiZKWUu5Qstrrm8hFtKLkzoiP4jvjNQIDAQAB"

    // 注册：AES 加密请求体，RSA 加密 AES 密钥，并在请求头中附带 HMAC 签名
    private suspend fun register(pwd: String, code: String, email: String): ApiCodeResponse<LoginData> {
        // A new 256-bit AES key and IV are made on every call. Only the RSA-wrapped key, the IV
        // and the AES ciphertext of the RegisterParams JSON go into the body.
        val registerParams =
            RegisterParams(email = email, password = pwd, code = code)

        val aesKey = CryptoUtils.generateAesKey(256)
        val iv = CryptoUtils.randomIv()

        val data = encryptAesKeyWithRsa(aesKey)
        val ciphertext = CryptoUtils.aesEncrypt(aesKey, GsonUtils.getGson().toJson(registerParams),iv)
        val ivBase64UrlNoPadding = CryptoUtils.base64Encode(iv)
        // Unix time in whole seconds. For example, 12_345_678 ms gives "12345".
        val timestamp = "${System.currentTimeMillis() / 1000}"
        // A random UUID per request, joined with the timestamp into the signed message.
        val nonce = UUID.randomUUID().toString()
        // The signature covers the ciphertext string exactly as it is placed in encryption_data,
        // so both must be the same value.
        val signature = signRequest(timestamp, nonce, ciphertext)

        val body = JSONObject().apply {
            put("encrypted_key", data)
            put("iv", ivBase64UrlNoPadding)
            put("encryption_data", ciphertext)
        }
        // Timestamp and nonce travel in headers next to the signature computed from them, not in
        // the body.
        val headers = mapOf(
            "RegTimestamp" to timestamp,
            "RegNonce" to nonce,
            "RegSignature" to signature,
        )
       return getApiService().register(headers,toRequestBody(body.toString()))
    }

    // 使用内置的 RSA 公钥以 OAEP 填充加密 AES 密钥，结果以 base64 编码
    fun encryptAesKeyWithRsa(aesKey: SecretKey): String {
        // Despite its name, publicKeyBytes holds the raw AES key bytes, which is 32 bytes for a
        // 256-bit key. The RSA key comes from the publicKey field.
        val publicKeyBytes = aesKey.encoded
        return rsaEncrypt(publicKey, publicKeyBytes)
    }

    private fun base64Decode(base64: String): ByteArray =
         Base64.decode(base64, Base64.NO_WRAP)


    fun rsaEncrypt(base64PublicKey: String, data: ByteArray): String {
        val keyBytes = base64Decode(base64PublicKey)
        // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure; otherwise
        // generatePublic throws InvalidKeySpecException.
        val keySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        val pubKey = keyFactory.generatePublic(keySpec)
        // OAEP with SHA-256 accepts at most the modulus length in bytes minus 66, and doFinal
        // throws if the input is larger. OAEP output is randomized, so the same AES key encrypts
        // differently on every call.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, pubKey)
        val ciphertext = cipher.doFinal(data)
        return CryptoUtils.base64Encode(ciphertext)
    }


    /**
     * Each byte becomes two lowercase hex digits, and Formatter treats negative bytes as unsigned.
     * For example, -1 gives "ff" and 10 gives "0a", so a 32-byte HMAC yields 64 characters.
     */
    fun bytesToHex(hash: ByteArray): String {
        val formatter = Formatter()
        for (b in hash) {
            formatter.format("%02x", b)
        }
        return formatter.toString()
    }

    /**
     * 用 HMAC 密钥对 timestamp + nonce + body 做 HmacSHA256 签名，
     * 以小写十六进制字符串表示
     */
    fun signRequest(timestamp: String, nonce: String, body: String): String {
        val message = timestamp + nonce + body  // 不加密，直接拼接原文
        // The HMAC key is this fixed string, encoded as UTF-8. Changing it changes every
        // signature.
        val key = "HMAC_SECRET_PLACEHOLDER"
        val keySpec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(keySpec)
        val hmac = mac.doFinal(message.toByteArray(StandardCharsets.UTF_8))
        return bytesToHex(hmac)
    }

    //邮箱注册或重置密码
    // type 为 true 时注册，否则重置密码
    fun setPwdAndLogin(type: Boolean, pwd: String, code: String, email: String) {
         // Both branches return a response whose data is LoginData. A successful reset therefore
         // logs the user in exactly as a registration does.
         showLoading()
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    if (type) register(pwd, code, email)
                    else {
                        val requestBody = toJsonBody(
                            ResetPwdParams(
                                password = pwd,
                                email = email,
                                code = code
                            )
                        )
                        getApiService().changePassword(requestBody)
                    }
                }.let {
                    if (it.isSuccess) {
                        it.responseData?.let { data ->
                            hideLoading()
                            handleLoginSuccess(data, 1)
                            // Only registration checks for a new user and requests the points
                            // popup; password resets skip it.
                            if (type) {
                                data.user?.let { user ->
                                    if (user.isNew) {
                                        globalContext.setNewUser(true)
                                        getRegisterJfTask()
                                    }
                                }
                            }
                            return@launch
                        }?:let {
                            hideLoading()
                            ToastUtils.show("data is null")
                        }
                    } else {
                        hideLoading()
                        ToastUtils.show(it.responseMsg)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    hideLoading()
                    ToastUtils.show(e.message)
                }
            }
        }
    }

    fun sendMsgCode(email: String) {
        showLoading()
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO){
                    getApiService().sendEmailCode(email)
                }.let {
                    // msgCodeSent fires only when a success also carries data. A success with null
                    // data ends in the same toast path as a failure.
                    if (it.isSuccess) {
                        it.responseData?.let {
                            hideLoading()
                            msgCodeSent.value = true
                        }?:let {
                            hideLoading()
                            ToastUtils.show("data is null")
                        }
                    } else {
                        hideLoading()
                        ToastUtils.show(it.responseMsg)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    hideLoading()
                    ToastUtils.show(e.message)
                }
            }
        }
    }

    //检测邮箱是否注册
    fun checkHasRegister(email: String) {
        showLoading()
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO){
                    getApiService().checkEmailExists(email)
                }.let {
                    if (it.isSuccess) {
                        it.responseData?.let { data ->
                            hideLoading()
                            // Posts the server's exist flag, and only when the call succeeded with
                            // data.
                            hasRegistered.setValue(data.exist)
                        }?: let {
                            hideLoading()
                            ToastUtils.show("data is null")
                        }
                    } else {
                        hideLoading()
                        ToastUtils.show(it.responseMsg)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    hideLoading()
                    ToastUtils.show(e.message)
                }
            }
        }
    }

    fun getRegisterJfTask() {
        // Runs in its own CoroutineScope on Dispatchers.Default, not in viewModelScope. cancelJobs
        // and onCleared therefore do not cancel it, and it can outlive the view model.
        CoroutineScope(Dispatchers.Default).launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            val detailResp = getTaskApiService().getMinePoints()
            // Stops when the points call fails or when points are not positive, with null counted
            // as 0. Only positive points lead to the popup detail request.
            if (!detailResp.isSuccess || (detailResp.data?.minePoints ?: 0) <= 0) return@launch
            val detailResponse = getTaskApiService().getPopDetail()
            // The value is assigned on the main dispatcher, and only when the detail call succeeds
            // with non-null data.
            withContext(Dispatchers.Main) {
                if (detailResponse.isSuccess && detailResponse.data != null) {
                    registerJfDetail.value = detailResponse.data!!
                }
            }
        }
    }

    fun startLoginTimeout() {
        stopCheckJob = viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // If polling has not succeeded within five minutes, both jobs are cancelled and
            // loginTimeout fires. cancelJobs also cancels this job, but setValue does not suspend,
            // so it still runs. A successful poll cancels this job first, so no timeout follows a
            // login.
            delay(LOGIN_TIMEOUT)
            cancelJobs()
            loginTimeout.setValue(true)
        }
    }

    fun cancelJobs() {
        // Jobs that were never started are skipped, and cancelling a finished job has no effect,
        // so repeated calls change nothing.
        loginCheckJob?.cancel()
        stopCheckJob?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops polling and the timeout when the view model is cleared. The separate scope used by
        // getRegisterJfTask is not touched.
        cancelJobs()
        DeviceFingerprintUtils.clearCallback()
    }

    /**
     * With a 300_000 ms timeout and at least 5_000 ms between checks, one code allows at most 60
     * polling requests.
     */
    companion object {
        private const val LOGIN_TIMEOUT = 300_000L  // 5分钟 300s
        private const val LOGIN_CHECK_INTERVAL = 5_000L  // 5s
    }
}
