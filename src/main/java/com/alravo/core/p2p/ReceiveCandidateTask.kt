/*
 * Adds one remote ICE candidate to the connection, or stores it in pendingCandidates so
 * ReceiveAnswerTask can retry it. Nothing happens without a connection or once connected. A
 * candidate is stored while the connection awaits an answer to its own offer, or when
 * addRemoteCandidate throws. sdpMLineIndex is only kept with the stored candidate and is not
 * passed to addRemoteCandidate.
 */
package com.alravo.core.p2p

import app.core.Logger2
import app.core.NoArgFunction
import com.alravo.core.utils.stackTraceToString

internal class ReceiveCandidateTask(
    val channel: PeerChannel, val candidateMessage: String,
    val sdpMid: String, val sdpMLineIndex: Int
) : NoArgFunction<Unit> {
    override fun invoke() {
        if (channel.connection == null) return

        if (channel.connected) return

        if (PeerChannel.canApplyRemoteDescription(channel)) {
            try {
                channel.connection!!.addRemoteCandidate(candidateMessage, sdpMid)
            } catch (e: Exception) {
                Logger2.error(e.stackTraceToString())
                Logger2.warn(
                    "${channel.label} addRemoteCandidate error: signalingState "
                            + channel.connection!!.signalingState().toString()
                            + " gatheringState "
                            + channel.connection!!.gatheringState().toString()
                            + " iceState " + channel.connection!!.state().toString() + ", store it"
                )
                channel.pendingCandidates.add(
                    PendingCandidate(
                        candidateMessage,
                        sdpMLineIndex,
                        sdpMid
                    )
                )
            }
        } else {
            Logger2.warn("${channel.label} addIceCandidate error: signalingState is ${channel.connection!!.signalingState()}, store it")
            channel.pendingCandidates.add(
                PendingCandidate(
                    candidateMessage,
                    sdpMLineIndex,
                    sdpMid
                )
            )
        }
    }
}
