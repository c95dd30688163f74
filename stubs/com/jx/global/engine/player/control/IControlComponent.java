// Stand-in for the maker's player engine (com.jx.global.engine.player), which no registry serves:
// IControlComponent, one view of a BaseVideoController that follows the player (the VOD error,
// completion and seek views implement it).
package com.jx.global.engine.player.control;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {
    /** Given once the controller sits in a BaseVideoView; the way back to the player and controller. */
    void attach(ControlWrapper controlWrapper);

    View getView();

    /** The controller was shown or hidden; anim is null (the controller does not animate). */
    void onVisibilityChanged(boolean isVisible, Animation anim);

    /** A play state of BaseVideoView: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered. */
    void onPlayStateChanged(int playState);

    /** Screen mode changes; this engine has a single mode and never sends one. */
    void onPlayerStateChanged(int playerState);

    /** Every second while progress runs (ControlWrapper.startProgress), in milliseconds. */
    void setProgress(int duration, int position);

    /** Lock changes; this engine has no lock and never sends one. */
    void onLockStateChanged(boolean isLocked);

    /** An app-defined state passed on by BaseVideoView.setCustomizeState. */
    void onCustomizeStateChanged(int state);

    /** The controller's detail data changed (BaseVideoController.setDetailData). */
    default void updateUi() {
    }
}
