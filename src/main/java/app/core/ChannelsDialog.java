/*
 * Holds the error types in its own list and builds one focusable row per type into a vertical
 * LinearLayout inside a ScrollView. setChannels may be called before or after the view exists:
 * refresh does nothing while rows is null, and onViewCreated refreshes again, so the rows appear
 * either way. onDestroyView drops rows, so later calls leave old views alone. Clicking a row runs
 * onPicked.
 */
package app.core;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tv.overseas.hltv.common.bean.VodInfoData;
import com.tv.overseas.hltv.common.model.bean.FeedBackBean;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.DataLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The problem report dialog: one row per error type. A picked type goes to the listener when one
 * is set (the live player sends its own report); otherwise the dialog reports it for the line
 * playing in the VOD player (POST /v3/api/dianbo/errlog/report) and, on success, runs
 * onFeedbackSuccess. Either way the dialog closes.
 */
public class ChannelsDialog extends BaseDialogFragment {

    public interface OnFeedbackListener {
        void onSelected(FeedBackBean feedBackBean);
    }

    /**
     * Filled by copying the caller's elements, so later changes to the caller's list do not show
     * until setChannels runs again.
     */
    private final List<FeedBackBean> channels = new ArrayList<>();
    /**
     * Not range-checked here; updateSelection skips an index that has no row.
     */
    private int selectedIndex;
    private OnFeedbackListener listener;
    private Runnable onFeedbackSuccess;
    private LinearLayout rows;

    public static ChannelsDialog newInstance() {
        return new ChannelsDialog();
    }

    public void setListener(OnFeedbackListener listener) {
        this.listener = listener;
    }

    public void setOnFeedbackSuccess(Runnable onFeedbackSuccess) {
        this.onFeedbackSuccess = onFeedbackSuccess;
    }

    /** The error types to offer, the one at selectedIndex focused; a null list shows none. */
    public void setChannels(List<FeedBackBean> list, int selectedIndex) {
        channels.clear();
        if (list != null) channels.addAll(list);
        this.selectedIndex = selectedIndex;
        refresh();
    }

    /** Redraws the rows; before the dialog has its view this does nothing. */
    public void refresh() {
        if (rows == null) return;
        rows.removeAllViews();
        for (FeedBackBean bean : channels) {
            TextView row = new TextView(rows.getContext());
            row.setText(bean.getName());
            row.setTextSize(20f);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(ContextCompat.getColor(rows.getContext(), R.color.white));
            row.setBackgroundResource(R.drawable.selector_focus_bg);
            row.setFocusable(true);
            row.setOnClickListener(v -> onPicked(bean));
            // Each row is 360 by 72 design units. Both sizes go through scaleWidth, so the rows
            // keep their proportions on any screen.
            rows.addView(row, new LinearLayout.LayoutParams(ScreenScaler.getDefault().scaleWidth(360),
                    ScreenScaler.getDefault().scaleWidth(72)));
        }
        updateSelection();
    }

    /** Moves the focus to the selected row. */
    public void updateSelection() {
        // An index of 5 with three rows, or a negative one, requests no focus at all.
        if (rows != null && selectedIndex >= 0 && selectedIndex < rows.getChildCount()) {
            rows.getChildAt(selectedIndex).requestFocus();
        }
    }

    private void onPicked(FeedBackBean bean) {
        // The dialog is dismissed before the report is handled. The state-loss variant still works
        // after the host has saved its state.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onSelected(bean);
            return;
        }
        // The body carries the type id and, when a video is playing, its vid. A JSONException is
        // only printed, and the request still goes out with the fields put so far.
        JSONObject body = new JSONObject();
        try {
            body.put("type", bean.getId());
            VodInfoData.Videos video = PlayerSettings.getCurrentVideo();
            if (video != null) body.put("vid", video.getVid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Taken at pick time, so calling setOnFeedbackSuccess later does not change which callback
        // this request runs.
        Runnable success = onFeedbackSuccess;
        DataLoader.loadCommonResData(RetrofitManager.getInstance().createService(HltvApiService.class)
                .reportVodError(ApiUtils.INSTANCE.jsonBody(body.toString())), new DataCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (success != null) success.run();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the message is only shown as a toast; the success callback does not
                // run.
                ToastUtils.show(msg);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.black_85));
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Cleared so that refresh and updateSelection become no-ops once the view is gone.
        rows = null;
        super.onDestroyView();
    }
}
