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
 * The VOD player's decoder switch (VideoDecodeConfig), which also restores the stored choice and
 * toggles between the two main decoders.
 */
interface VideoDecodeSwitch : VodDecodeService {
    fun restoreDecodeType()

    fun toggleDecodeType(): Boolean
}
