/*
 * Applies a remote answer SDP on the offering side and then flushes the candidates that
 * ReceiveCandidateTask stored. It stops without changes if there is no connection or no SDP, and
 * it also stops if applying the SDP throws, leaving the stored candidates in place. Stored
 * candidates are replayed only while not connected and while the signaling state allows it. Each
 * failing candidate is logged with the connection states and skipped.
 */
package com.alravo.core.p2p

import app.core.Logger2
import app.core.NoArgFunction
import com.alravo.core.utils.stackTraceToString

internal class ReceiveAnswerTask(val channel: PeerChannel, val sdpdescription: String?) :
    NoArgFunction<Unit> {
    override fun invoke() {
        if (channel.connection == null) {
            return
        }
        if (sdpdescription == null) {
            return
        }
        try {
            channel.connection!!.setRemoteDescription(sdpdescription)
        } catch (e: Exception) {
            Logger2.error(e.stackTraceToString())
            return
        }

        // When already connected, the stored candidates are not applied but are still cleared
        // below.
        if (!channel.connected) {
            if (PeerChannel.canApplyRemoteDescription(channel)) {
                for (candidate in channel.pendingCandidates) {
                    if (candidate == null) {
                        continue
                    }
                    try {
                        Logger2.debug("${channel.label} addRemoteCandidate from pendingCandidates")
                        channel.connection!!.addRemoteCandidate(candidate.data, candidate.mid)
                    } catch (e: Exception) {
                        Logger2.error(e.stackTraceToString())
                        Logger2.warn(
                            "signalingState "
                                    + channel.connection!!.signalingState().toString()
                                    + " gatheringState "
                                    + channel.connection!!.gatheringState().toString()
                                    + " iceState "
                                    + channel.connection!!.state().toString()
                        )
                    }
                }
            }
        }

        // Emptied whatever the outcome, so a candidate that failed here is not retried.
        channel.pendingCandidates.clear()
    }
}
