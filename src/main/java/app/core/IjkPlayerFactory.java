package app.core;

import android.content.Context;

import com.jx.global.engine.player.core.PlayerFactory;

/**
 * Makes the IjkPlayer that the player views play through while the IJK decoder is chosen
 * (VideoDecodeConfig). One instance serves every view.
 */
public class IjkPlayerFactory extends PlayerFactory<IjkPlayer> {
    private static final IjkPlayerFactory INSTANCE = new IjkPlayerFactory();

    public static IjkPlayerFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public IjkPlayer createPlayer(Context context) {
        return new IjkPlayer(context);
    }
}
