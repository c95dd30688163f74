/*
 * Builds the answering-side connection from a remote offer; a failed creation leaves connection
 * null.
 */
package com.alravo.core.p2p

import app.core.NoArgFunction

internal class ReceiveOfferTask(val channel: PeerChannel, val sdpDescription: String?) :
    NoArgFunction<Unit> {
    override fun invoke() {
        channel.connection = channel.createConnection(false, sdpDescription)
    }

}
