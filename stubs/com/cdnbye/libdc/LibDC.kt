// Stand-in for the libdc WebRTC data-channel library (com.cdnbye.libdc), a native network engine
// that no reachable registry serves. Only the members that com.alravo.core.p2p.PeerChannel calls.
// Nothing here reaches a remote peer: a connection makes its local offer or answer from the
// descriptions it is given, but never gathers candidates or connects, and its data channels
// never open, so the P2P engine falls back to HTTP.
package com.cdnbye.libdc

enum class IceState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

enum class SignalingState { STABLE, HAVELOCALOFFER, HAVEREMOTEOFFER }

enum class GatheringState { NEW, INPROGRESS, COMPLETE }

enum class IceServerType { STUN, TURN }

enum class IceServerRelayType { TURNUDP, TURNTCP, TURNTLS }

data class IceServer(
    val url: String?,
    val hostname: String,
    val port: Int,
    val type: IceServerType,
    val username: String,
    val password: String,
    val relayType: IceServerRelayType
)

class Configuration(val iceServers: List<IceServer>)

object LibDC {
    /**
     * Reads "stun:host[:port]" or "turn:host[:port][?transport=tcp]"; the port defaults to 3478.
     */
    @JvmStatic
    fun rtcIceServer(url: String): IceServer {
        val scheme = url.substringBefore(':', "stun").lowercase()
        val address = url.substringAfter(':').substringBefore('?').removePrefix("//")
        val host = address.substringBeforeLast(':')
        val port = address.substringAfterLast(':', "").toIntOrNull() ?: 3478
        val type = if (scheme.startsWith("turn")) IceServerType.TURN else IceServerType.STUN
        val relay = when {
            scheme == "turns" -> IceServerRelayType.TURNTLS
            url.contains("transport=tcp") -> IceServerRelayType.TURNTCP
            else -> IceServerRelayType.TURNUDP
        }
        return IceServer(url, host, port, type, "", "", relay)
    }

    @JvmStatic
    fun rtcConfiguration(iceServers: List<IceServer>): Configuration = Configuration(ArrayList(iceServers))
}

interface DcMessageCallback {
    fun onBinary(msg: ByteArray)
    fun onText(msg: String)
}

/**
 * A data channel of a connection that never connects: it never opens, so no message, open or
 * buffered-amount event ever fires, and sending fails until close() reports it closed.
 */
class DataChannel internal constructor(val label: String) {
    @Volatile
    private var closed = false
    private var closedCallback: (() -> Unit)? = null
    private var errorCallback: ((String) -> Unit)? = null

    fun isOpen(): Boolean = false

    fun bufferedAmount(): Long = 0L

    fun setBufferedAmountLowThreshold(amount: Int) {}

    fun onMessage(callback: DcMessageCallback) {}

    fun onBufferedAmountLow(callback: () -> Unit) {}

    fun onOpen(callback: () -> Unit) {}

    fun onClosed(callback: () -> Unit) {
        closedCallback = callback
    }

    fun onError(callback: (String) -> Unit) {
        errorCallback = callback
    }

    fun sendText(msg: String) {
        send()
    }

    fun sendBinary(data: ByteArray) {
        send()
    }

    private fun send() {
        val reason = if (closed) "closed" else "not open"
        errorCallback?.invoke("$label $reason")
        throw IllegalStateException("DataChannel $label is $reason")
    }

    fun close() {
        if (closed) return
        closed = true
        closedCallback?.invoke()
    }
}

/**
 * Keeps the signaling state of the offer/answer exchange. The local description is a minimal SDP
 * for one data channel section.
 */
class PeerConnection private constructor(val configuration: Configuration) {
    @Volatile
    private var iceState = IceState.NEW
    @Volatile
    private var signaling = SignalingState.STABLE
    private var remoteDescription: String? = null
    private val channels = ArrayList<DataChannel>()
    private var localDescriptionCallback: ((String) -> Unit)? = null
    private var stateCallback: ((IceState) -> Unit)? = null

    fun onLocalDescription(callback: (String) -> Unit) {
        localDescriptionCallback = callback
    }

    /** Never fires: no candidates are gathered. */
    fun onLocalCandidate(callback: (String, String) -> Unit) {}

    fun onStateChange(callback: (IceState) -> Unit) {
        stateCallback = callback
    }

    /** Never fires: the remote side's channel only arrives over a connected transport. */
    fun onDataChannel(callback: (DataChannel?) -> Unit) {}

    fun signalingState(): SignalingState = signaling

    fun gatheringState(): GatheringState = GatheringState.NEW

    fun state(): IceState = iceState

    /**
     * An answer to the local offer ends the exchange; anything else is a remote offer, which is
     * answered at once.
     */
    @Synchronized
    fun setRemoteDescription(sdp: String) {
        require(sdp.trimStart().startsWith("v=0")) { "invalid session description" }
        check(iceState != IceState.CLOSED) { "connection closed" }
        remoteDescription = sdp
        if (signaling == SignalingState.HAVELOCALOFFER) {
            signaling = SignalingState.STABLE
        } else {
            signaling = SignalingState.HAVEREMOTEOFFER
            localDescriptionCallback?.invoke(sessionDescription("passive"))
            signaling = SignalingState.STABLE
        }
    }

    @Synchronized
    fun addRemoteCandidate(candidate: String, mid: String) {
        check(remoteDescription != null) { "no remote description" }
        check(iceState != IceState.CLOSED) { "connection closed" }
    }

    @Synchronized
    internal fun openDataChannel(label: String): DataChannel {
        check(iceState != IceState.CLOSED) { "connection closed" }
        val channel = DataChannel(label)
        channels.add(channel)
        if (signaling == SignalingState.STABLE && remoteDescription == null) {
            signaling = SignalingState.HAVELOCALOFFER
            localDescriptionCallback?.invoke(sessionDescription("actpass"))
        }
        return channel
    }

    fun close() {
        val open: List<DataChannel>
        synchronized(this) {
            if (iceState == IceState.CLOSED) return
            iceState = IceState.CLOSED
            open = ArrayList(channels)
            channels.clear()
        }
        open.forEach { it.close() }
        stateCallback?.invoke(IceState.CLOSED)
    }

    private fun sessionDescription(setup: String): String {
        val session = System.nanoTime()
        return "v=0\r\no=- $session 0 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE 0\r\n" +
            "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\nc=IN IP4 0.0.0.0\r\na=mid:0\r\n" +
            "a=setup:$setup\r\na=sctp-port:5000\r\n"
    }

    companion object {
        @JvmStatic
        fun create(configuration: Configuration): PeerConnection? = PeerConnection(configuration)
    }
}

/**
 * Opens a data channel; on a connection with no descriptions yet this also makes the local offer.
 */
fun PeerConnection.createDataChannel(label: String): DataChannel? = openDataChannel(label)
