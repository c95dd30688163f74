/*
 * Every getter checks the element's JSON type first, so an object, an array or a JSON null under a
 * key reads like a missing key. Booleans and numbers also accept their string forms.
 */
package com.alravo.core.utils

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Reads fields of the JSON messages peers exchange. A missing or mistyped field gives null for
 * strings and arrays, false for booleans and 0 for numbers.
 */
object MessageUtils {
    private fun primitive(json: JsonObject, key: String): JsonPrimitive? {
        val element = json.get(key)
        return if (element != null && element.isJsonPrimitive) element.asJsonPrimitive else null
    }

    @JvmStatic
    fun getString(json: JsonObject, key: String): String? = primitive(json, key)?.asString

    @JvmStatic
    fun getBoolean(json: JsonObject, key: String): Boolean {
        val value = primitive(json, key) ?: return false
        // A string counts only when it is exactly "true": "TRUE" or "1" gives false, and a number
        // gives false too.
        return if (value.isBoolean) value.asBoolean else value.asString == "true"
    }

    @JvmStatic
    fun getInt(json: JsonObject, key: String): Int = getLong(json, key).toInt()

    @JvmStatic
    fun getLong(json: JsonObject, key: String): Long {
        val value = primitive(json, key) ?: return 0L
        // Gson's asNumber works only on numbers and strings, so a boolean is answered with 0
        // before it is called.
        if (value.isBoolean) return 0L
        return try {
            // A string field such as "42" reads as 42; text that is not a number throws
            // NumberFormatException and gives 0.
            value.asNumber.toLong()
        } catch (e: NumberFormatException) {
            0L
        }
    }

    @JvmStatic
    fun getArray(json: JsonObject, key: String): JsonArray? {
        val element = json.get(key)
        return if (element != null && element.isJsonArray) element.asJsonArray else null
    }

    @JvmStatic
    fun toJson(data: Map<String, Any>): String? = JsonUtils.gson.toJson(data)
}
