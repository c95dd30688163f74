/*
 * Runs a full-screen live TV player on top of the LivePresenter singleton. onCreate binds the
 * views and calls loadChannel, which either shows the VIP gate or attaches the player to the root
 * layout and starts the channel named in the intent. It then registers the favorite, stream and
 * VIP listeners. LivePresenter calls back through the LivePlayView and PlayerCallback methods to
 * toggle the loading, failure and back-mode overlays. The armLoadTimeout flag, loadTimeoutRunnable
 * and the loading view's message queue together keep at most one 15 s reload timer that onPrepared
 * cancels, while setting items, keys and dialogs route choices back into LivePresenter or
 * LiveViewModel.
 */
package com.tv.overseas.hltv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.common.base.BaseActivity;
import com.tv.overseas.hltv.common.bean.Card;
import com.tv.overseas.hltv.common.model.bean.FeedBackBean;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;
import com.tv.overseas.hltv.live.LivePlayControlView;
import com.tv.overseas.hltv.live.bean.LiveDecodeItemBean;
import com.tv.overseas.hltv.live.bean.LiveQualityItemBean;
import com.tv.overseas.hltv.live.bean.LiveSettingItemBean;
import com.tv.overseas.hltv.live.setting.LiveSettingView;
import com.tv.overseas.hltv.live.timeshift.TimeShiftDialog;
import com.tv.overseas.hltv.widget.LiveChangeLoadingView;
import com.tv.overseas.hltv.widget.LiveNoVipNoPlayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.Analytics;
import app.core.AppContext;
import app.core.ChannelChooseDialog;
import app.core.ChannelItem;
import app.core.ChannelsDialog;
import app.core.DebugLog;
import app.core.FavoriteDialog;
import app.core.FeedbackCache;
import app.core.FlagStore;
import app.core.ImageLoader;
import app.core.ItemInfo;
import app.core.KeyEventHandler;
import app.core.LivePresenter;
import app.core.LiveViewModel;
import app.core.LoginNavigator;
import app.core.PickerDialog;
import app.core.PlayerCallback;
import app.core.PrefsUtils;
import app.core.SettingsDialog;
import app.core.StringPrefixChecker;
import app.core.TaskRunner;
import app.core.ToastUtils;
import app.core.ViewModels;
import app.core.VipManager;

/**
 * Full-screen live player screen. It reacts to LivePresenter playback events by driving the loading,
 * failure, back-mode and VIP-gate overlays, and it hosts the settings, quality, decode, feedback
 * and channel dialogs.
 */
public class LiveActivity extends BaseActivity implements LivePresenter.LivePlayView, PlayerCallback {
    public static final int DEFAULT_STATE = 0;
    public TextView backModeText;
    public LivePlayControlView playControlView;
    public ChannelsDialog channelsDialog;
    public ChannelChooseDialog channelChooseDialog;
    public LiveChangeLoadingView loadingView;
    public ImageView failImage;
    public LiveSettingView settingView;
    public LiveNoVipNoPlayView noVipView;
    /**
     * Created in loadChannel; until then onKeyDown and onKeyUp go straight to the default Activity
     * handling.
     */
    public KeyEventHandler keyEventHandler;
    /**
     * Set by onRetry when the back-mode banner is shown, and cleared by onBackModeExit when it is
     * hidden.
     */
    public boolean backMode;
    public LiveViewModel viewModel;
    public FavoriteDialog favoriteDialog;
    public FrameLayout backModeRoot;
    public View shadowView;

    public String source = "";
    /**
     * Overwritten from the "cid" extra in loadChannel, then by handleStreamChanged on each
     * successful stream change, so it follows the channel the presenter last reported.
     */
    public String channelId = "";
    public boolean isFavorite = false;
    /**
     * Label of the current stream shown in the setting view; showQualityDialog and
     * onStreamInfoUpdated rewrite it from the presenter's current stream index.
     */
    public String qualityName = "官方线";
    // While true, the next showing of the loading view arms the load timeout.
    public boolean armLoadTimeout = true;
    // Replays the current channel when loading takes too long.
    public Runnable loadTimeoutRunnable = () -> onLoadTimeout();

    /**
     * On error, playback stops and onPrepared clears the loading view and any pending timeout
     * before the VIP gate appears. On success, armLoadTimeout is set so the next onPlayStart arms
     * the timeout.
     */
    private void handleStreamChanged(String channelId, boolean isError) {
        if (isError) {
            stopPlayback();
            onPrepared();
            this.noVipView.show();
        } else {
            this.channelId = channelId;
            this.noVipView.hide();
            this.armLoadTimeout = true;
        }
    }

    /**
     * Ids accepted by isEightPrefixed play with no checks. Any other id needs a logged-in user, or
     * the login screen opens, and VIP, or a VIP click is reported with the current channel name
     * and nothing plays. The id is turned into text with "" + id for the check and String.valueOf
     * for playback, which give the same string.
     */
    private void onChannelChosen(Card card) {
        if (!StringPrefixChecker.isEightPrefixed("" + card.getId())) {
            if (!AppContext.getInstance().isLoggedIn()) {
                LoginNavigator.INSTANCE.navigateToLogin("直播", "直播详情", this);
                return;
            }
            VipManager vipManager = VipManager.INSTANCE;
            if (!vipManager.isVip()) {
                vipManager.reportClick("直播&直播详情页切换vip频道", this.channelId, LivePresenter.getInstance().getChannel().getName());
                return;
            }
        }
        LivePresenter.getInstance().playChannelById(String.valueOf(card.getId()));
    }

    /**
     * Needs no instance state: the item position goes straight to setDisplayMode, so rows 0, 1 and
     * 2 from showDecodeDialog become modes 0, 1 and 2.
     */
    public static void onDecodeSelected(ItemInfo itemInfo) {
        LivePresenter.getInstance().setDisplayMode(itemInfo.getItemPosition());
        ToastUtils.show("正在为您切换解码方式");
    }

    private void onFeedbackSelected(FeedBackBean feedBackBean) {
        sendFeedback(feedBackBean);
    }

    /**
     * Reads slot 0 of the array shared with showFeedbackDialog at the moment it runs, so the same
     * call works for the cached list, the fetched list or a null slot. The dialog selection is
     * refreshed only for VIP users.
     */
    private void showFeedbackItems(List[] holder) {
        this.channelsDialog.setChannels(holder[0], 0);
        if (AppContext.getInstance().isVip()) {
            this.channelsDialog.updateSelection();
        }
    }

    /**
     * Switches streams by the index stored in the item, which showQualityDialog set to the item's
     * position in getStreamUrls. The picked item's title goes into the analytics event as the
     * definition type.
     */
    private void onQualitySelected(ItemInfo itemInfo) {
        LivePresenter liveManager = LivePresenter.getInstance();
        LiveQualityItemBean liveQualityItemBean = (LiveQualityItemBean) itemInfo;
        liveManager.setStreamIndex(liveQualityItemBean.getIndex());
        this.settingView.setQuality(this.qualityName);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("content_name", LivePresenter.getInstance().getChannel().getName());
        hashMap.put("display_source", this.source);
        hashMap.put("definition_type", liveQualityItemBean.getTitle());
        Analytics.track("channeldefinition_click", hashMap);
    }

    /**
     * Dispatches on the item type. Types 0, 1 and 3 hide the panel and then open the quality
     * picker, the feedback dialog and the decode picker. Type 2 toggles the favorite through the
     * view model when logged in, and otherwise shows the favorite dialog with its login prompt,
     * leaving the panel open in both cases. Any other type does nothing.
     */
    private void onSettingClick(View view, LiveSettingItemBean liveSettingItemBean) {
        int type = liveSettingItemBean.getType();
        if (type == 0) {
            this.settingView.hide();
            showQualityDialog();
        } else if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    this.settingView.hide();
                    showDecodeDialog();
                }
            } else if (AppContext.getInstance().isLoggedIn()) {
                // The direction follows the local flag; onFavoriteToggled flips that flag once the
                // view model reports back.
                if (this.isFavorite) {
                    this.viewModel.removeFavorite(this.channelId);
                } else {
                    this.viewModel.addFavorite(this.channelId);
                }
            } else {
                showFavoriteDialog();
            }
        } else {
            this.settingView.hide();
            showFeedbackDialog();
        }
    }

    /**
     * Sets the flag from the view model's stored state, replacing whatever earlier toggles left in
     * it.
     */
    private void onFavoriteState(Boolean isFavorite) {
        this.isFavorite = isFavorite;
        this.settingView.setFavoriteSelected(isFavorite);
    }

    /**
     * The success value is not read. The flag is flipped, for example false becomes true, and the
     * toast text and the panel's selected state follow the new value.
     */
    private void onFavoriteToggled(Boolean success) {
        boolean z = !this.isFavorite;
        this.isFavorite = z;
        ToastUtils.showToast(z ? "收藏成功" : "取消成功");
        this.settingView.setFavoriteSelected(this.isFavorite);
        FlagStore.getInstance().setLoaded(true);
    }

    /**
     * While the VIP gate is visible, opening the panel is replaced by a VIP click report, which
     * uses an empty name when there is no current channel. Ids accepted by isEightPrefixed get a
     * toast instead of the panel.
     */
    public void showSettingPanel() {
        if (this.noVipView.getVisibility() == View.VISIBLE) {
            NewLiveChannel.ChannelInfo info = LivePresenter.getInstance().getChannel();
            VipManager.INSTANCE.reportClick("直播&直播详情页点击右键", this.channelId,
                    info == null ? "" : info.getName());
            return;
        }
        if (StringPrefixChecker.isEightPrefixed(this.channelId)) {
            ToastUtils.showToast("自建源暂无选项操作");
            return;
        }
        this.settingView.show();
    }

    /**
     * Ids accepted by isEightPrefixed hide the collect item and send an analytics event, and all
     * other ids show it. A null current channel makes getName throw before the item is hidden; the
     * catch logs it and leaves the item as it was.
     */
    public void updateChannelSource(String sourceId) {
        try {
            if (!StringPrefixChecker.isEightPrefixed(sourceId)) {
                this.settingView.setCollectItemVisible(true);
            } else {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("channel_name", LivePresenter.getInstance().getChannel().getName());
                Analytics.track("selfchannel_click", hashMap);
                this.settingView.setCollectItemVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSettingVisible() {
        return this.settingView.getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing behind the VIP gate or while finishing. One instance is kept and reused: if it
     * is already added, it is dismissed before being shown again, and its listener is set afresh
     * on each call.
     */
    public void showChannelChooseDialog() {
        if (this.noVipView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        hidePlayControls();
        Fragment fragment = this.channelChooseDialog;
        if ((fragment != null) && (fragment.isAdded())) {
            this.channelChooseDialog.dismissAllowingStateLoss();
        }
        if (this.channelChooseDialog == null) {
            this.channelChooseDialog = ChannelChooseDialog.newInstance();
        }
        this.channelChooseDialog.setListener(card -> onChannelChosen(card));
        this.channelChooseDialog.show(getSupportFragmentManager(), "ChannelChooseDialog");
    }

    /**
     * Builds three rows with modes 0, 1 and 2, checks the row equal to getPlayerMode, and passes
     * that mode as the selected position. List position and mode must therefore stay equal,
     * because onDecodeSelected sends the position back as the mode.
     */
    public final void showDecodeDialog() {
        PickerDialog pickerDialog = PickerDialog.Companion.create();
        pickerDialog.setOnSelected(itemInfo -> onDecodeSelected(itemInfo));
        List localList = new ArrayList();
        int playerMode = LivePresenter.getInstance().getPlayerMode();
        localList.add(new LiveDecodeItemBean("系统解码", playerMode == 0, 0));
        localList.add(new LiveDecodeItemBean("智能硬解", playerMode == 1, 1));
        localList.add(new LiveDecodeItemBean("智能软解", playerMode == 2, 2));
        pickerDialog.showWithItems(getSupportFragmentManager(), localList, playerMode);
        pickerDialog.show();
    }

    /**
     * Reuses one ChannelsDialog, dismissing it first if it is already added. On a cache miss the
     * list is fetched and saved to FeedbackCache, so later openings skip the request. A failed
     * fetch is only logged, which leaves the dialog empty.
     */
    public void showFeedbackDialog() {
        if (isFinishing()) {
            return;
        }
        hidePlayControls();
        Fragment fragment = this.channelsDialog;
        if ((fragment != null) && (fragment.isAdded())) {
            this.channelsDialog.dismissAllowingStateLoss();
        }
        if (this.channelsDialog == null) {
            this.channelsDialog = ChannelsDialog.newInstance();
        }
        // A one-element array lets the callback and the delayed task share the list, since a local
        // captured by a lambda or anonymous class must be effectively final.
        List[] holder = new List[1];
        holder[0] = FeedbackCache.get();
        if (holder[0] == null) {
            ULiveTvDataRepository.getInstance().getFeedbackList(new DataCallback<List<FeedBackBean>>() {
                @Override
                public void onSuccess(List<FeedBackBean> result) {
                    holder[0] = result;
                    FeedbackCache.save(result);
                    showFeedbackItems(holder);
                }

                @Override
                public void onFail(int code, String msg) {
                    DebugLog.log("TAG", "getFeedbackList onFail, code:   " + code + ", msg:  " + msg);
                }
            });
        }
        this.channelsDialog.setListener(feedBackBean -> onFeedbackSelected(feedBackBean));
        // The delayed task reads holder[0] when it runs, 300 ms later. That value is the cached
        // list, or the fetched list if the callback arrived first, or otherwise null; a list
        // fetched later fills the dialog when it arrives.
        TaskRunner.getInstance().postDelayed(() -> showFeedbackItems(holder), 300L);
        this.channelsDialog.show(getSupportFragmentManager(), "ChannelsDialog");
    }

    /**
     * Lists every stream from getStreamUrls, using its position as the index. An in-range current
     * index is marked selected on the stream item and its name is stored in qualityName. An
     * out-of-range index falls back to row 0: with index 5 and 3 streams, row 0 is selected. A
     * null list opens the picker with no rows and row 0.
     */
    public final void showQualityDialog() {
        PickerDialog pickerDialog = PickerDialog.Companion.create();
        pickerDialog.setOnSelected(itemInfo -> onQualitySelected(itemInfo));
        List<ChannelItem> streams = LivePresenter.getInstance().getStreamUrls();
        List localList = new ArrayList();
        int selected = 0;
        if (streams != null) {
            int current = LivePresenter.getInstance().getCurStreamIndex();
            if ((current >= 0) && (current < streams.size())) {
                streams.get(current).setSelected(true);
                this.qualityName = streams.get(current).getName();
            } else {
                current = 0;
            }
            for (int index = 0; index < streams.size(); index++) {
                LiveQualityItemBean qualityItemBean = new LiveQualityItemBean();
                ChannelItem item = streams.get(index);
                qualityItemBean.setIndex(index);
                qualityItemBean.setTitle(item.getName());
                qualityItemBean.setChecked(item.isChecked());
                qualityItemBean.setFav(item.isFav());
                localList.add(qualityItemBean);
            }
            selected = current;
        }
        pickerDialog.showWithItems(getSupportFragmentManager(), localList, selected);
        pickerDialog.show();
    }

    /**
     * Works as a toggle. If the dialog is added, it is dismissed and true is returned. Otherwise
     * the dialog is created once, with a listener whose onFavorite opens the login screen and
     * whose cancel does nothing, then shown, and false is returned.
     */
    public boolean showFavoriteDialog() {
        Fragment fragment = this.favoriteDialog;
        if ((fragment != null) && (fragment.isAdded())) {
            this.favoriteDialog.dismissAllowingStateLoss();
            return true;
        } else {
            if (this.favoriteDialog == null) {
                this.favoriteDialog = FavoriteDialog.create();
                this.favoriteDialog.setListener(new FavoriteDialog.FavoriteListener() {
                    @Override
                    public void onFavorite() {
                        LoginNavigator.INSTANCE.navigateToLogin("直播", "直播收藏", LiveActivity.this);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
            this.favoriteDialog.show(getSupportFragmentManager(), "LogoutDialog");
            return false;
        }
    }

    /**
     * Opens a new SettingsDialog unless the one found by tag is resumed, so a dialog that is added
     * but not yet resumed does not stop a second one.
     */
    public void showSettingsDialog() {
        if (!isFinishing()) {
            hidePlayControls();
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag("SettingsDialog");
            if (!(findFragmentByTag instanceof SettingsDialog) || !findFragmentByTag.isResumed()) {
                SettingsDialog.newInstance().show(fragmentManager, "SettingsDialog");
            }
        }
    }

    /**
     * Same tag check as the settings dialog. The epg_display event is sent only when a new dialog
     * is actually shown.
     */
    public void showTimeShiftDialog() {
        if (!isFinishing()) {
            hidePlayControls();
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag("TimeShiftDialog");
            if (!(findFragmentByTag instanceof TimeShiftDialog) || !findFragmentByTag.isResumed()) {
                TimeShiftDialog.newInstance().show(fragmentManager, "TimeShiftDialog");
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("channel_name", LivePresenter.getInstance().getChannel().getName());
                Analytics.track("epg_display", hashMap);
            }
        }
    }

    /**
     * An id that LivePresenter cannot play finishes the activity after a toast.
     */
    public final void initChannel() {
        boolean playChannelById = LivePresenter.getInstance().playChannelById(this.channelId);
        // The source is recorded as the switch reason even when the id was not found.
        LivePresenter.getInstance().setSwitchReason(this.source);
        if (!playChannelById) {
            ToastUtils.showToast("未找到该频道");
            finish();
        }
    }

    public final void stopPlayback() {
        LivePresenter.getInstance().stopPlayback();
    }

    /**
     * Reads the channel id and source from the intent extras, then applies the gate. A non-VIP
     * user on an id not accepted by isEightPrefixed sees the VIP view, and the player view is
     * never attached. onReloadRequested also calls this method, so the extras and the gate are
     * read again, while the key handler is still created only once.
     */
    public final void loadChannel() {
        this.channelId = getIntent().getStringExtra("cid");
        this.source = getIntent().getStringExtra("key_from");
        if (this.keyEventHandler == null) {
            this.keyEventHandler = new KeyEventHandler(this, this.playControlView);
        }
        if (!VipManager.INSTANCE.isVip() && !StringPrefixChecker.isEightPrefixed(this.channelId)) {
            this.noVipView.show();
            return;
        }
        LivePresenter.getInstance().attachPlayView(this, (ViewGroup) findViewById(R.id.root));
        // With an intent present, both an empty and a non-empty id go through initChannel. Only a
        // null intent plays the current or first channel.
        if (!TextUtils.isEmpty(this.channelId)) {
            initChannel();
        } else if (getIntent() == null) {
            LivePresenter.getInstance().playCurrentOrFirst();
        } else {
            initChannel();
        }
        updateChannelSource(this.channelId);
    }

    /**
     * The first onPlayStart after a channel change arms the timeout, unless onPrepared has already
     * cleared armLoadTimeout. Removing the callback before posting keeps at most one pending
     * timeout, which fires after 15000 ms, i.e. 15 s.
     */
    @Override
    public void onPlayStart() {
        this.loadingView.showLoading();
        if (this.armLoadTimeout) {
            this.armLoadTimeout = false;
            this.loadingView.removeCallbacks(this.loadTimeoutRunnable);
            this.loadingView.postDelayed(this.loadTimeoutRunnable, 15000L);
        }
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        if (!isPlaying) {
            this.playControlView.showChannel(LivePresenter.getInstance().getChannel());
        }
    }

    @Override
    public void onPlayEnd() {
        // dismissAllowingStateLoss lets the time-shift dialog close even after the activity state
        // has been saved.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TimeShiftDialog");
        if (fragment instanceof TimeShiftDialog) {
            ((TimeShiftDialog) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the failure image whatever the percent. Ids accepted by isEightPrefixed get a fixed
     * drawable. Other ids get the image stored under key_live_source_fail_image, or a default
     * drawable when that preference is empty. onRelease hides the image again.
     */
    @Override
    public void onBufferProgress(int percent) {
        this.failImage.setVisibility(View.VISIBLE);
        if (StringPrefixChecker.isEightPrefixed(this.channelId)) {
            ImageLoader.load(this.failImage, R.drawable.live_fail_vod);
        } else {
            String string = PrefsUtils.getString("key_live_source_fail_image");
            if (TextUtils.isEmpty(string)) {
                ImageLoader.load(this.failImage, R.drawable.live_fail_image);
            } else {
                ImageLoader.load(this.failImage, string);
            }
        }
    }

    @Override
    public void onReloadRequested(boolean fromAuth) {
        if (!fromAuth) {
            return;
        }
        loadChannel();
    }

    /**
     * Clearing the flag here means a later onPlayStart (a stall) arms no timeout.
     */
    @Override
    public void onPrepared() {
        this.armLoadTimeout = false;
        this.loadingView.removeCallbacks(this.loadTimeoutRunnable);
        this.loadingView.hideLoading();
    }

    @Override
    public void onRetry() {
        this.backMode = true;
        this.backModeRoot.setBackgroundResource(R.drawable.shape_live_back_model_background);
        this.shadowView.setBackgroundResource(R.drawable.live_error_shadow);
        this.backModeText.setText("回看中");
        this.backModeText.setTextColor(getResources().getColor(com.ralredor.player.R.color.white_80));
        this.backModeRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Once anything has played, so the played time is above 0, back records the pause time and
        // restarts the current or first channel instead of leaving. Only with zero played time
        // does the default handling close the screen.
        if (LivePresenter.getInstance().getPlayedTime() > 0L) {
            LivePresenter.getInstance().pauseTime = System.currentTimeMillis();
            LivePresenter.getInstance().playCurrentOrFirst();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view is bound before loadChannel, which reads noVipView, playControlView and,
        // through updateChannelSource, settingView.
        setContentView(R.layout.activity_live);
        this.viewModel = ViewModels.Factory.getInstance(getApplication()).create(LiveViewModel.class);
        this.backModeRoot = findViewById(R.id.back_model_root);
        this.failImage = findViewById(R.id.live_fail_image);
        this.shadowView = findViewById(R.id.live_no_play_shadow_view);
        this.noVipView = findViewById(R.id.live_vip_fail_view);
        this.backModeText = findViewById(R.id.back_model_text_view);
        this.playControlView = findViewById(R.id.live_play_control_view);
        this.loadingView = findViewById(R.id.live_change_loading_view);
        this.settingView = findViewById(R.id.live_setting_view);
        loadChannel();
        this.settingView.setButtonClickListener((view, item) -> onSettingClick(view, item));
        this.viewModel.favoriteState.observe(this, isFavorite -> onFavoriteState(isFavorite));
        this.viewModel.favoriteToggled.observe(this, success -> onFavoriteToggled(success));
        // The stream listener and the VIP registration set here are undone in onDestroy.
        LivePresenter.getInstance().setStreamListener((channelId, isError) -> handleStreamChanged(channelId, isError));
        VipManager.INSTANCE.register(this);
    }

    /**
     * Removing the pending timeout keeps it from firing after destruction. Clearing the stream
     * listener drops the LivePresenter singleton's reference to this activity, which the listener
     * lambda captures.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
        VipManager.INSTANCE.unregister(this);
        this.loadingView.removeCallbacks(this.loadTimeoutRunnable);
        LivePresenter.getInstance().clearStreamListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        KeyEventHandler keyEventHandler = this.keyEventHandler;
        if ((keyEventHandler != null) && (keyEventHandler.handleKeyDown(keyCode, event))) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        KeyEventHandler keyEventHandler = this.keyEventHandler;
        if ((keyEventHandler != null) && keyEventHandler.handleKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground; onResume restarts it unless
        // the VIP gate is showing.
        stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Behind the VIP gate nothing was played, so nothing restarts (a channel left over from an
        // earlier screen would otherwise play and hide the gate).
        if (this.noVipView.getVisibility() != View.VISIBLE) {
            LivePresenter.getInstance().playCurrentOrFirst();
        }
    }

    @Override
    public void onStreamInfoUpdated() {
        // Refreshes the collect item and then the quality label. An index outside the stream list
        // makes get throw, and the empty catch keeps the previous label.
        updateChannelSource(this.channelId);
        try {
            List<ChannelItem> streams = LivePresenter.getInstance().getStreamUrls();
            if (streams != null) {
                this.qualityName = streams.get(LivePresenter.getInstance().getCurStreamIndex()).getName();
                this.settingView.setQuality(this.qualityName);
            }
        } catch (Exception e) {
            // the current stream index may not match the stream list
        }
    }

    /**
     * Removes itself from the queue and forces a replay of channelId. armLoadTimeout is already
     * false at this point, so the replay's onPlayStart arms no new timer unless
     * handleStreamChanged sets the flag again first.
     */
    public final void onLoadTimeout() {
        this.loadingView.removeCallbacks(this.loadTimeoutRunnable);
        LivePresenter.getInstance().playChannelByIdForced(this.channelId);
    }

    @Override
    public void onBackModeExit() {
        this.backMode = false;
        this.backModeRoot.setVisibility(View.GONE);
    }

    /**
     * Posts the chosen feedback type, the current stream index and the current channel id, parsed
     * as an int, as a JSON body. A JSONException is logged, and the body is sent with whatever
     * keys were set before it. Success shows a toast and logs an analytics event with the feedback
     * name; failure does nothing.
     */
    public void sendFeedback(FeedBackBean feedBackBean) {
        JSONObject jSONObject = new JSONObject();

        try {
            jSONObject.put("type", feedBackBean.getId());
            jSONObject.put("streamId", LivePresenter.getInstance().getCurStreamIndex());
            jSONObject.put("channelId", Integer.parseInt(LivePresenter.getInstance().getChannel().getChannelId()));
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }

        // Uses the RequestBody.create overload that takes the media type first and the JSON text
        // second.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jSONObject.toString());
        ULiveTvDataRepository.getInstance().feedback(requestBody, new DataCallback<Object>() {
            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onSuccess(Object result) {
                ToastUtils.showToast("反馈成功");
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("content_name", LivePresenter.getInstance().getChannel().getName());
                hashMap.put("feed_error", feedBackBean.getName());
                Analytics.track("channel_feedback", hashMap);
            }
        });
    }

    public LiveSettingView getSettingView() {
        return this.settingView;
    }

    /**
     * The feedback, channel-choose, settings and time-shift dialogs call this first, so the
     * overlay controls are hidden while those dialogs are open.
     */
    public void hidePlayControls() {
        this.playControlView.hideControls();
    }

    @Override
    public void onRelease() {
        this.failImage.setVisibility(View.GONE);
    }
}
