package com.alravo.core.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParseException

object JsonUtils {
    @JvmField
    val gson = Gson()

    /**
     * Elements that do not map to clazz are skipped; a null array gives an empty list.
     */
    @JvmStatic
    fun <T> parseList(array: JsonArray?, clazz: Class<T>): List<T> {
        val list = ArrayList<T>()
        array?.forEach { element ->
            try {
                gson.fromJson(element, clazz)?.let { list.add(it) }
            } catch (e: JsonParseException) {
            } catch (e: IllegalStateException) {
            }
        }
        return list
    }
}
