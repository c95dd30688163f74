package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.tv.overseas.hltv.activity.LiveActivity;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.live.LivePlayControlView;

/**
 * The remote's keys on the live screen: up and down switch to the previous and next channel, OK
 * opens the channel list, right the settings panel, left the time-shift guide of a channel that
 * has one, and menu the settings dialog. Back first hides a showing channel info bar.
 */
public class KeyEventHandler {
    private final LiveActivity activity;
    private final LivePlayControlView playControlView;

    public KeyEventHandler(LiveActivity activity, LivePlayControlView playControlView) {
        this.activity = activity;
        this.playControlView = playControlView;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // The open settings panel handles its own keys.
        if (activity.isSettingVisible()) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                activity.showSettingPanel();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                activity.showChannelChooseDialog();
                return true;
            default:
                break;
        }
        // Like the two above, the other actions wait while the VIP gate is shown.
        if (activity.noVipView.getVisibility() == View.VISIBLE) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                LivePresenter.getInstance().previousChannel();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                LivePresenter.getInstance().nextChannel();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                NewLiveChannel.ChannelInfo channel = LivePresenter.getInstance().getChannel();
                if (channel != null && channel.getIsTimeShift() == 1) {
                    activity.showTimeShiftDialog();
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_MENU:
                activity.showSettingsDialog();
                return true;
            default:
                return false;
        }
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && playControlView.getVisibility() == View.VISIBLE) {
            playControlView.hideControls();
            return true;
        }
        return false;
    }
}
