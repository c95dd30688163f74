/*
 * Kotlin shortcuts over Gson. Field reads go through MessageUtils and keep its null and false
 * defaults, and text or maps become JsonObject values.
 */
package com.alravo.core.utils

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

fun JsonObject.getString(key: String): String? = MessageUtils.getString(this, key)

fun JsonObject.getBoolean(key: String): Boolean = MessageUtils.getBoolean(this, key)

/**
 * Text that is not a JSON object gives an empty object.
 */
fun parseJsonObject(text: String): JsonObject {
    return try {
        // Malformed text makes parseString throw JsonSyntaxException, a JsonParseException, which
        // is caught below.
        val element = JsonParser.parseString(text)
        if (element.isJsonObject) element.asJsonObject else JsonObject()
    } catch (e: JsonParseException) {
        JsonObject()
    }
}

fun toJsonObject(map: Map<String, Any?>): JsonObject = JsonUtils.gson.toJsonTree(map).asJsonObject
