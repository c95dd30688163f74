package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The app's API services (all on RetrofitManager's client) and the helpers around them.
 */
object ApiUtils {
    private val gson = Gson()
    private val jsonType: MediaType = MediaType.get("application/json; charset=UTF-8")

    val api: HltvApiService2 by lazy { RetrofitManager.getInstance().createService(HltvApiService2::class.java) }

    private val points: PointsApi by lazy { RetrofitManager.getInstance().createService(PointsApi::class.java) }

    fun api(): HltvApiService2 = api

    fun getApiService(): HltvApiService2 = api

    fun userApi(): HltvApiService2 = api

    fun pointsApi(): PointsApi = points

    fun getPointsApi(): PointsApi = points

    /**
     * The object as a JSON body.
     */
    fun toRequestBody(obj: Any?): RequestBody = RequestBody.create(jsonType, gson.toJson(obj))

    fun jsonBody(json: String): RequestBody = RequestBody.create(jsonType, json)

    /**
     * Opens another app: its launchUrl (or its launcher screen) when installed, else its download
     * page.
     */
    @JvmStatic
    fun openApp(context: Context, packageName: String?, downloadUrl: String?, launchUrl: String?) {
        val launcher = if (packageName.isNullOrEmpty()) null
        else context.packageManager.getLaunchIntentForPackage(packageName)
        val intent = when {
            launcher != null && !launchUrl.isNullOrEmpty() ->
                Intent(Intent.ACTION_VIEW, Uri.parse(launchUrl)).setPackage(packageName)
            launcher != null -> launcher
            !downloadUrl.isNullOrEmpty() -> Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
            else -> return
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An official line's address with the account's current token, as the live streams send it:
     * any token the address already carries is dropped first.
     */
    fun resolve(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val base = url.replace(Regex("(?<=[?&])token=[^&]*&?"), "").trimEnd('?', '&')
        val separator = if (base.contains("?")) "&" else "?"
        return base + separator + "token=" + AppContext.getInstance().token
    }

    /**
     * The Referer the stream servers expect: the backend's address.
     */
    fun referer(): String = NetworkManager.getBaseUrl()

    /**
     * Screen width over the 1920 px design width, for sizes given in design pixels.
     */
    fun getScale(): Float = ScreenScaler.getDefault().widthRatio

    fun scaleFactor(): Float = getScale()

    fun getDensity(): Float = getScale()
}

/**
 * The app-wide state (account, settings).
 */
val globalContext: AppContext
    get() = AppContext.getInstance()

/**
 * The stored account, for code that clears it.
 */
fun accountInfo(): AppContext = AppContext.getInstance()

fun getApp(): AppContext = AppContext.getInstance()

fun getApiService(): HltvApiService2 = ApiUtils.api

fun getTaskApiService(): PointsApi = ApiUtils.getPointsApi()

fun toJsonBody(obj: Any?): RequestBody = ApiUtils.toRequestBody(obj)

fun toRequestBody(json: String): RequestBody = ApiUtils.jsonBody(json)

fun Any.toRequestBody(): RequestBody = ApiUtils.toRequestBody(this)
