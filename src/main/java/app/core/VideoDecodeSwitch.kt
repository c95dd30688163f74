package app.core

/**
 * The live player's decoder setting, as the decoder settings page reads and sets it
 * (TheRouter.get(LiveDecodeService::class.java)).
 */
interface LiveDecodeService {
    fun getDecodeType(): Int

    fun setDecodeType(type: Int): Boolean
}

/**
 * The VOD player's decoder setting, as the decoder settings page sets it.
 */
interface VodDecodeService {
    fun setDecodeType(type: Int): Boolean
}

/**
 * The decoder switch of the players (VideoDecodeConfig): one service behind both settings, which
 * also restores the stored choice and toggles between the two main decoders.
 */
interface VideoDecodeSwitch : LiveDecodeService, VodDecodeService {
    fun restoreDecodeType()

    fun toggleDecodeType(): Boolean
}
