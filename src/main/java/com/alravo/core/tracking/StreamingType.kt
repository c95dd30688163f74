/*
 * Streaming formats the engine handles: HLS and DASH.
 */
package com.alravo.core.tracking

enum class StreamingType {
    HLS, DASH
}
