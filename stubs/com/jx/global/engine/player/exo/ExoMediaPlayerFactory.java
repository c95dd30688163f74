// Stand-in for the maker's player engine (com.jx.global.engine.player), which no registry serves:
// the factory VideoDecodeConfig picks for decode type 0 (ExoPlayer). ExoPlayer is not part of this
// build, so this factory makes the android.media.MediaPlayer-based player (media.AndroidMediaPlayer)
// as well.
package com.jx.global.engine.player.exo;

import android.content.Context;

import com.jx.global.engine.player.core.PlayerFactory;
import com.jx.global.engine.player.media.AndroidMediaPlayer;

public class ExoMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
