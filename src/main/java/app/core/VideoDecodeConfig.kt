/*
 * Picks the global media player factory from a decode type: 1 selects ijk, 0 selects exo, and any
 * other value selects Android's built-in player. On MagicBox models a 0 becomes 1. The requested
 * type is saved under VIDEO_VOD_DECODE_TYPE, and restoreDecodeType applies the saved value again.
 * toggleDecodeType switches between 0 and 1 and reports whether the saved value changed.
 */
package app.core

import android.os.Build
import com.jx.global.engine.player.exo.ExoMediaPlayerFactory
import com.jx.global.engine.player.helper.setMPlayerFactory
import com.jx.global.engine.player.media.AndroidMediaPlayerFactory
import com.therouter.inject.ServiceProvider

@ServiceProvider
class VideoDecodeConfig : VideoDecodeSwitch {
    private val exoFactory = ExoMediaPlayerFactory.create()
    private val ijkFactory = IjkPlayerFactory.getInstance()
    private val androidFactory = AndroidMediaPlayerFactory.create()

    override fun setDecodeType(type: Int): Boolean {
        // MagicBox 设备不使用 0 号解码器，改用 1 号
        val value = if (isMagicBox() && type == 0) {
            1
        } else {
            type
        }
        //兼容4.4版本.Exoplayer要求最低5.0
        val isAndroid5 = Build.VERSION.SDK_INT > 20
        val safeDecodeType = StringUtils.pick(isAndroid5, value, 1)
        return try {
            when (safeDecodeType) {
                1 -> {
                    setMPlayerFactory(ijkFactory)
                }
                0 -> {
                    setMPlayerFactory(exoFactory)
                }
                else -> {
                    setMPlayerFactory(androidFactory)
                }
            }

            // Saves the requested type, not the substituted one, so on a MagicBox a request for 0
            // is still stored and reported as 0.
            cache.putInt("VIDEO_VOD_DECODE_TYPE", type)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getDecodeType(): Int {
        return cache.getInt("VIDEO_VOD_DECODE_TYPE")
    }

    override fun restoreDecodeType() {
        // With nothing stored, -1 falls to the else branch and selects the Android factory.
        val decodeType = cache.getInt("VIDEO_VOD_DECODE_TYPE", -1)
        setDecodeType(decodeType)
    }

    private fun isMagicBox() = Build.MODEL.contains("MagicBox", true)


    override fun toggleDecodeType(): Boolean {

        // Any stored value other than 0, including -1, switches to 0. The check returns false if
        // setDecodeType threw before saving.
        val type = if (getDecodeType() == 0) 1 else 0
        setDecodeType(type)

        return getDecodeType() == type
    }

    /**
     * Every read and write of the decode type goes through this cache, built from the application
     * context.
     */
    private val cache = SettingsCache(AppContextHolder.appContext)

}
