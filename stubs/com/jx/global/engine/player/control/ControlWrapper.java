// Stand-in for the maker's player engine (com.jx.global.engine.player), which no registry serves:
// ControlWrapper, what a control component reaches of its BaseVideoView and BaseVideoController.
package com.jx.global.engine.player.control;

import com.jx.global.engine.player.core.BaseVideoView;

public class ControlWrapper {
    private final BaseVideoView<?> player;
    private final BaseVideoController controller;

    public ControlWrapper(BaseVideoView<?> player, BaseVideoController controller) {
        this.player = player;
        this.controller = controller;
    }

    public void onChildClick(int eventCode) {
        onChildClick(eventCode, null, false);
    }

    public void onChildClick(int eventCode, Object bundle) {
        onChildClick(eventCode, bundle, false);
    }

    public void onChildClick(int eventCode, Object bundle, boolean isFromLongPress) {
        controller.onChildClick(eventCode, bundle, isFromLongPress);
    }

    public Object getDetailData() {
        return controller.getDetailData();
    }

    public void show() {
        controller.show();
    }

    public void startFadeOut() {
        controller.startFadeOut();
    }

    public void stopFadeOut() {
        controller.stopFadeOut();
    }

    public void startProgress() {
        controller.startProgress();
    }

    public void stopProgress() {
        controller.stopProgress();
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }
}
