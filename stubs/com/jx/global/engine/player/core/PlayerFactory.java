// Stand-in for the maker's player engine (com.jx.global.engine.player), which no registry serves:
// PlayerFactory makes the AbstractPlayer a BaseVideoView plays through (helper.setMPlayerFactory
// picks the one in use; app.core.IjkPlayerFactory, media.AndroidMediaPlayerFactory and
// exo.ExoMediaPlayerFactory extend it).
package com.jx.global.engine.player.core;

import android.content.Context;

public abstract class PlayerFactory<P extends AbstractPlayer> {
    public abstract P createPlayer(Context context);
}
