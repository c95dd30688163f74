/*
 * Shared tracking constants: a Base64-decoded default text and the UTF-8 JSON media type.
 */
package com.alravo.core.tracking

import com.alravo.core.utils.decodeBase64
import okhttp3.MediaType

object TrackingConstants {
    val defaultText = "".decodeBase64()
    val JSON_MEDIA_TYPE: MediaType = MediaType.get("application/json; charset=utf-8")
}
