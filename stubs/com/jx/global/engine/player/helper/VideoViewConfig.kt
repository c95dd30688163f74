// Stand-in for the maker's player engine (com.jx.global.engine.player), which no registry serves:
// the engine-wide settings (VideoViewConfigKt) that VideoDecodeConfig and IjkPlayer use.
package com.jx.global.engine.player.helper

import com.jx.global.engine.player.core.PlayerFactory
import com.jx.global.engine.player.media.AndroidMediaPlayerFactory

/** Whether the players write their logs; IjkPlayer sets ijk's log level from it. */
@JvmField
var mIsEnableLog = false

/** The factory every BaseVideoView makes its player with; the platform player until one is set. */
@JvmField
var mPlayerFactory: PlayerFactory<*> = AndroidMediaPlayerFactory.create()

fun setMPlayerFactory(factory: PlayerFactory<*>) {
    mPlayerFactory = factory
}
