/*
 * Abstract player base that wraps one PlayerController, built in the constructor, and forwards
 * position, duration, play state, seek and transport calls to it. Every forwarder checks the
 * controller for null first, returning 0 or false for queries and doing nothing otherwise. The
 * paused flag follows the last pause or start, and stop clears it even when there is no
 * controller.
 */
package app.core;

import android.content.Context;

import com.ralredor.player.ijkwidget.PlayerController;

public abstract class BasePlayer {

    public Context context;
    public boolean paused = false;
    public String sourceUrl;
    public PlayerController controller;

    public BasePlayer(Context context) {
        this.context = context;
        // The controller is created eagerly here, so every subclass has one as soon as
        // construction finishes.
        this.controller = new PlayerController(context, 0, 0, true);
    }

    public int getCurrentPosition() {
        return this.controller != null ? this.controller.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return this.controller != null ? this.controller.getDuration() : 0;
    }

    public boolean isPlaying() {
        return this.controller != null ? this.controller.isPlaying() : false;
    }

    public void pause() {
        if (this.controller != null) {
            this.controller.pause();
            this.paused = true;
        }
    }

    public void seekTo(int timeMs) {
        if (this.controller != null) {
            this.controller.seekTo(timeMs);
        }
    }

    public void start() {
        if (this.controller != null) {
            this.controller.start();
            this.paused = false;
        }
    }

    public void stop() {
        // The flag is cleared before the controller check, so stop resets it even when no
        // controller exists.
        this.paused = false;
        if (this.controller != null) {
            // Any Throwable from stopPlayback is swallowed, so stop returns normally whatever the
            // controller does.
            try {
                this.controller.stopPlayback();
            } catch (Throwable e) {
            }
        }
    }
}
