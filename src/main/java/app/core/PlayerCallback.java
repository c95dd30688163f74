package app.core;

import com.tv.overseas.hltv.common.event.ContentEntity;
import com.tv.overseas.hltv.entity.ProgramDate;

/**
 * A player screen that AppConfig2 tells when login or VIP state changes. The time-shift view also
 * takes the calls of its controls (PlaybackControls, TimeShiftControls, ProgramGuide) through it.
 */
public interface PlayerCallback {
    /**
     * vip: whether the signed-in user now has VIP, so VIP-only content may load.
     */
    default void onReloadRequested(boolean vip) {
    }

    /**
     * login: whether a user is signed in now.
     */
    default void onCollectStateChanged(boolean login) {
    }

    /** Pause or resume the shifted stream. */
    default void togglePause() {
    }

    /** Play from this moment (epoch milliseconds). */
    default void seekTo(long seekTime) {
    }

    /** The seek bar moved onto this programme, at seekTime. */
    default void setProgramAt(ContentEntity program, long seekTime) {
    }

    default boolean isPaused() {
        return false;
    }

    /** A new position is loading. */
    default void onLoadingStart() {
    }

    /** A programme was picked in the guide. */
    default void onProgramSelected(ContentEntity program) {
    }

    /** The guide moved to another day, delta days from the one before. */
    default void onDateChanged(ProgramDate date, int delta) {
    }

    /** 0 paused, 1 playing, 2 stopped, 3 loaded. */
    default void onPlayerStateChanged(int state) {
    }

    /** 3: the position jumped (seek or back to live). */
    default void onPlayerEvent(int event) {
    }

    /** The controls were hidden. */
    default void onHide() {
    }

    /** 1: another stream (channel or line) started. */
    default void onPlayerSwitched(int type) {
    }

    /** This control took the user's keys. */
    default void onControlChanged(ControlView control) {
    }

    /** Leave time shift. */
    default void reset() {
    }
}
