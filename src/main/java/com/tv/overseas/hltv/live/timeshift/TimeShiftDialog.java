/*
 * Full-screen dialog fragment that hosts a TimeShiftView. onCreateView builds a new view each
 * time, wires a listener that turns the view's events into LivePresenter calls or dialog hiding,
 * and then starts loading the program. When the dialog is dismissed while the view is paused,
 * playback returns to live. The static helpers call showLoading and hideDialog inherited from
 * BaseDialogFragment.
 */
package com.tv.overseas.hltv.live.timeshift;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralredor.player.R;

import app.core.BaseDialogFragment;
import app.core.LivePresenter;

public class TimeShiftDialog extends BaseDialogFragment {

    public ITimeShiftView timeShiftView;

    public TimeShiftDialog() {
    }

    public static TimeShiftDialog newInstance() {
        TimeShiftDialog holderDialog = new TimeShiftDialog();
        holderDialog.setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme);
        return holderDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener is set before loadProgram runs, because loading can call dismissPlayer and
        // therefore the listener at once.
        timeShiftView = new TimeShiftView(inflater.getContext());

        timeShiftView.setTimeShiftListener(new ITimeShiftView.TimeShiftListener() {

            @Override
            public void onReplayStop() {
                dismissOnStop(TimeShiftDialog.this);
            }

            @Override
            public void onSeek(long seekTime) {
                LivePresenter presenter = LivePresenter.getInstance();
                // A seek time of 0 plays the current or first item instead of seeking; any other
                // value seeks to that time.
                if (seekTime == 0){
                    presenter.playCurrentOrFirst();
                } else {
                    presenter.seekTo(seekTime);
                }
            }

            @Override
            public void onLoadingStart() {
                // The view sends this when it pauses, so the dialog shows its loading state and
                // the presenter enters pause.
                showLoadingState(TimeShiftDialog.this);
                LivePresenter.getInstance().enterPause();
            }

            @Override
            public void onDismiss() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onResume() {
                // Resuming hides the dialog and jumps back to the live edge, not to the paused
                // position.
                dismissOnResume(TimeShiftDialog.this);
                LivePresenter.getInstance().seekToLive();
            }
        });
        timeShiftView.loadProgram();

        return timeShiftView;
    }

    public static void showLoadingState(TimeShiftDialog holder) {
        holder.showLoading();
    }

    public static void dismissOnResume(TimeShiftDialog holder) {
        holder.hideDialog();
    }

    public static void dismissOnStop(TimeShiftDialog timeShiftDialog) {
        timeShiftDialog.hideDialog();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 如果是暂停状态下，则通知直播重播
        if (timeShiftView.isPaused()) {
            LivePresenter.getInstance().seekToLive();
        }

        // The pause check runs before the superclass handles the dismissal.
        super.onDismiss(dialog);
    }
}
