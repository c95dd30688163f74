package app.core

import com.google.gson.Gson

/**
 * The app's shared Gson.
 */
object GsonUtils {
    private val gson = Gson()

    fun getGson(): Gson = gson
}
