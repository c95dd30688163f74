package com.alravo.core.signaling

import com.google.gson.JsonObject

/**
 * Events of the connection to the signal server; raw is the message text as received.
 */
interface SignalListener {
    fun onMessage(msg: JsonObject, raw: String?)
    fun onOpen()
    fun onClose()
}
