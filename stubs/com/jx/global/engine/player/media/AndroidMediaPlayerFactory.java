// Stand-in for the maker's player engine (com.jx.global.engine.player), which no registry serves:
// the factory of the android.media.MediaPlayer-based player (VideoDecodeConfig's "system" decoder).
package com.jx.global.engine.player.media;

import android.content.Context;

import com.jx.global.engine.player.core.PlayerFactory;

public class AndroidMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static AndroidMediaPlayerFactory create() {
        return new AndroidMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
