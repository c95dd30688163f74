/*
 * Shows a live-TV page with a channel-group grid, a card grid of channels, a player container and
 * a looping preview video, plus a VIP overlay for users who lack access. Page data comes from
 * FeedbackCache when present, otherwise from ULiveTvDataRepository. It flows through bindPageData
 * into the two adapters and starts playback of the last played or first channel through the
 * LivePresenter singleton. Lifecycle callbacks stop or resume playback, record page-view time, and
 * register or remove listeners. Shared fields such as currentId, lastFocusView and pageState tie
 * the focus handlers, playback and reload logic together. onCreateView must run first, because
 * most methods dereference the views it looks up.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ralredor.player.R;
import com.ralredor.scale.ScaleConstraintLayout;
import com.ralredor.scale.ScaleFrameLayout;
import com.ralredor.tvrecyclerview.widget.TvVerticalGridView;
import com.tv.core.play.VideoView;
import com.tv.overseas.hltv.activity.LiveActivity;
import com.tv.overseas.hltv.activity.MainActivity;
import com.tv.overseas.hltv.common.bean.Card;
import com.tv.overseas.hltv.common.loading.PagLoadingView;
import com.tv.overseas.hltv.common.model.bean.ChannelGroups;
import com.tv.overseas.hltv.common.model.bean.LivePageData;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;
import com.tv.overseas.hltv.entity.LiveHeaderType;

import java.util.HashMap;
import java.util.List;

public class LiveFragment extends BaseFragment2 implements FocusAware, PlayerCallback, LivePresenter.LivePlayView {
    public ItemListAdapter cardAdapter;
    public TvVerticalGridView cardGridView;
    public ItemListAdapter channelAdapter;
    public List<ChannelGroups> channelGroups;
    public TvVerticalGridView channelGridView;
    public FrameLayout playerContainer;
    public ScaleFrameLayout contentLayout;
    /**
     * Holds the id of the channel being played or queued. Card clicks on this id are ignored,
     * replayLastPlay restarts it, and it is cleared whenever the user is not treated as a VIP.
     */
    public String currentId;
    /**
     * Marks when the page was created or last shown; onHiddenChanged subtracts it from exitTime to
     * report view duration.
     */
    public long enterTime;
    public long exitTime;
    public Handler handler;
    /**
     * Becomes true once bindPageData receives non-null data, even if that data has no groups;
     * onFocusComing then prefers the channel grid over the reload button.
     */
    public boolean hasChannels;
    /**
     * Mirrors the hidden state from onHiddenChanged. Playback is stopped only when this is true,
     * so a hidden page does not stop a player it is no longer driving.
     */
    public boolean isVisibleToUser;
    public Button loginButton;
    public TextView loginText;
    /**
     * Holds the view to restore focus to when the page regains focus; click, selection and key
     * handlers update it.
     */
    public View lastFocusView;
    /**
     * Holds the time a network refresh started or finished. onReloadRequested(true) ignores
     * requests less than 3000 ms after it.
     */
    public long lastRefreshTime;
    public PagLoadingView loadingView;
    /**
     * Holds the delayed play task, so a newer card selection can cancel the one still waiting.
     */
    public Runnable pendingPlay;
    /**
     * Holds -1 before any transition, 0 after a true reload or a stop as VIP, and 1 after a false
     * reload or a stop as non-VIP; onReloadRequested acts only when the value would change.
     */
    public int pageState;
    public TextView subtitleText;
    public TextView titleText;
    public String tag;
    public ImageView vipImage;
    public ScaleConstraintLayout vipLayout;
    public LinearLayout vipTipLayout;
    public ScaleFrameLayout emptyLayout;
    public VideoView videoView;

    /**
     * Starts pageState at -1, so the first onReloadRequested call in either direction is not
     * skipped as a repeat.
     */
    public LiveFragment() {
        super(R.layout.layout_live_page);
        this.tag = "LiveFragment";
        this.hasChannels = false;
        this.isVisibleToUser = true;
        this.lastRefreshTime = 0L;
        this.handler = new Handler(Looper.getMainLooper());
        this.pageState = -1;
    }

    /**
     * Only ACTION_DOWN with KEYCODE_DPAD_LEFT is handled. It remembers the button and moves focus
     * to tab 3 of MainActivity. Everything else returns false for default handling.
     */
    private boolean onLoginButtonKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                this.lastFocusView = view;
                final FragmentActivity activity = this.getActivity();
                if (activity != null && activity instanceof MainActivity) {
                    ((MainActivity) activity).showMenuAt(3);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * KEYCODE_DPAD_LEFT sends focus back to the card grid, and KEYCODE_DPAD_UP and KEYCODE_DPAD_DOWN
     * are consumed so focus cannot leave the login text up or down.
     */
    private boolean onLoginKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                this.cardGridView.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the VIP page with a fixed source label, whichever prompt the login text currently
     * shows.
     */
    public static void onLoginClick(View vip) {
        AppConfig2.INSTANCE.openVipPage("直播&直播首页");
    }

    @Override
    public boolean onOverstepBorder(final View view, final BaseRecyclerAdapter.ViewHolder viewHolder, final int direction) {
        Logger.log("HomePageFragment===onOverstepBorder===live" + direction);
        if (direction == 0) {
            final FragmentActivity activity = this.getActivity();
            if (activity != null && activity instanceof MainActivity) {
                ((MainActivity) activity).showMenuAt(3);
                return true;
            }
        }
        return false;
    }

    /**
     * Reruns initData, which shows the loading indicator and reads from the cache when it has
     * groups, else from the network.
     */
    private void onRetryClick(View paramView) {
        this.initData();
    }

    /**
     * Records the card's id as currentId before playing, so a later click on the same card is
     * ignored by onCardClick.
     */
    private void playCard(final Card card) {
        this.currentId = card.getId();
        this.playChannel(card.getId());
    }

    /**
     * Shows the looping preview at once and debounces the real channel play by 500 ms. For
     * example, if card A is selected and card B 300 ms later, A's task is removed and only B
     * plays, 500 ms after its selection.
     */
    public final void playCardWithDelay(final Card card) {
        final VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
            this.playVideo(this.videoView);
        }
        // Only the last selected card within the delay gets played
        final Runnable pendingPlay = this.pendingPlay;
        if (pendingPlay != null) {
            this.handler.removeCallbacks(pendingPlay);
        }
        this.handler.postDelayed(this.pendingPlay = () -> this.playCard(card), 500L);
    }

    /**
     * Plays the cached preview file under key 2 on loop. When no path is cached yet, it only asks
     * the cache manager to prepare that file and returns, so the view stays blank until a later
     * call finds the path.
     */
    public final void playVideo(final VideoView videoView) {
        final String videoPath = VideoCacheManager.getInstance().getVideoPath(requireActivity(), 2);
        if (TextUtils.isEmpty(videoPath)) {
            VideoCacheManager.getInstance().prepare(requireActivity(), 2);
            return;
        }
        videoView.setLoop(true);
        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    /**
     * Restarts the remembered channel only for VIP users with a player container and a non-empty
     * currentId. The preview video is stopped first, and the presenter is re-attached to this
     * fragment before playing.
     */
    public void replayLastPlay() {
        if (!AppConfig2.INSTANCE.isVip()) {
            return;
        }
        if (this.playerContainer != null) {
            final String currentId = this.currentId;
            if (currentId != null && !currentId.isEmpty()) {
                this.stopVideo();
                LivePresenter.getInstance().attachPlayView(this, this.playerContainer);
                LivePresenter.getInstance().playChannelById(String.valueOf(this.currentId));
            }
        }
    }

    /**
     * Returns true for VIP users after hiding the overlay and focusing the channel grid 200 ms
     * later. Otherwise it shows the overlay with the VIP image, stops the preview and focuses the
     * login text, returning false. Callers start the preview only on true.
     */
    public final boolean updateLoginState() {
        if (AppConfig2.INSTANCE.isVip()) {
            this.vipLayout.setVisibility(View.GONE);
            final LiveFragment liveFragment = this;
            this.channelGridView.postDelayed(() -> liveFragment.focusChannelGrid(), 200L);
            return true;
        }
        this.vipLayout.setVisibility(View.VISIBLE);
        this.vipImage.setVisibility(View.VISIBLE);
        this.videoView.setVisibility(View.GONE);
        this.stopVideo();
        this.loadVipImage(this.vipImage);
        this.vipTipLayout.setVisibility(View.VISIBLE);
        // A logged-in non-VIP user gets the open-VIP texts, and a guest gets the log-in texts.
        if (AppContext.getInstance().isLoggedIn()) {
            this.titleText.setText("VIP专属频道");
            this.subtitleText.setText("需开通VIP，解锁全部直播频道");
            this.loginText.setText("开通VIP");
        } else {
            this.titleText.setText("专属频道");
            this.subtitleText.setText("注册/登录 解锁全部直播频道");
            this.loginText.setText("立即登录");
        }
        final LiveFragment liveFragment2 = this;
        // These listeners are set again on every non-VIP call, and each set replaces the earlier
        // listener rather than adding one.
        this.loginText.setOnFocusChangeListener((view, b) -> liveFragment2.onLoginFocusChanged(view, b));
        this.loginText.setOnKeyListener((view, n, keyEvent) -> liveFragment2.onLoginKey(view, n, keyEvent));
        this.loginText.setOnClickListener(view -> onLoginClick(view));
        this.loginText.postDelayed(() -> liveFragment2.focusLoginText(), 200L);
        return false;
    }

    /**
     * Fills both grids from the page data and picks what to play. The channel grid gets all groups
     * and the card grid gets the first group's channels. Any exception, for example the first
     * group having no channels when get(0) is called, ends binding silently with whatever was
     * already set.
     */
    public void bindPageData(final LivePageData livePageData) {
        if (livePageData == null) {
            return;
        }
        try {
            this.hasChannels = true;
            final LiveHeaderType liveHeaderType = new LiveHeaderType();
            final LivePageData.LastPlay lastPlay = livePageData.getLastPlay();
            if (lastPlay != null) {
                liveHeaderType.setLastPlay(lastPlay);
            }
            final List<LivePageData.RecentPlay> recentPlay = livePageData.getRecentPlay();
            if (recentPlay != null && !recentPlay.isEmpty()) {
                liveHeaderType.setRecentPlayList(recentPlay);
            }
            final List<ChannelGroups> channelGroups = livePageData.getChannelGroups();
            if (channelGroups != null && channelGroups.size() > 0) {
                liveHeaderType.setChannlGroups(channelGroups);
            }
            // When no groups are present, the adapters, playback and currentId are left untouched.
            if (liveHeaderType.getChannlGroups() != null && !liveHeaderType.getChannlGroups().isEmpty()) {
                this.channelAdapter.setItems((List) liveHeaderType.getChannlGroups());
                this.cardAdapter.setItems(liveHeaderType.getChannlGroups().get(0).getChannels());
                // Stops the current stream before starting a new one, but only while the page is
                // visible.
                if (LivePresenter.getInstance().getPlayController() != null && this.isVisibleToUser) {
                    LivePresenter.getInstance().stopPlayback();
                }
                // A logged-in VIP resumes the last played channel if the data has one, else the
                // first channel of the first group; everyone else has currentId cleared so nothing
                // is replayed on resume.
                if (AppContext.getInstance().isLoggedIn() && AppConfig2.INSTANCE.isVip()) {
                    if (liveHeaderType.getLastPlay() != null) {
                        LivePresenter.getInstance().attachPlayView(this, this.playerContainer);
                        LivePresenter.getInstance().playChannelById(this.currentId = String.valueOf(liveHeaderType.getLastPlay().getId()));
                    } else {
                        LivePresenter.getInstance().attachPlayView(this, this.playerContainer);
                        final Card card = liveHeaderType.getChannlGroups().get(0).getChannels().get(0);
                        LivePresenter.getInstance().playChannelById(this.currentId = String.valueOf((card.getId())));
                    }
                } else {
                    this.currentId = null;
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Treats the stored preference as a one-shot flag. It is reset to false before the refresh, so
     * the forced network reload runs once per time the flag is set.
     */
    public final void checkSelfBuildSuccess() {
        if (PrefsUtils.getBoolean("has_self_build_success_recent")) {
            PrefsUtils.put("has_self_build_success_recent", Boolean.FALSE);
            this.refreshPageData(true);
        }
    }

    private void focusChannelGrid() {
        this.channelGridView.requestFocus();
    }

    private void focusChannelGridDelayed() {
        this.channelGridView.requestFocus();
    }

    private void focusLoginText() {
        this.loginText.requestFocus();
    }

    /**
     * Uses the image address saved in preferences, falling back to the bundled default drawable
     * when none is stored.
     */
    public final void loadVipImage(final ImageView imageView) {
        final String imageUrl = PrefsUtils.getString("key_vod_need_vip_image");
        if (TextUtils.isEmpty(imageUrl)) {
            ImageLoader.load(imageView, R.drawable.icon_live_default_vip);
        } else {
            ImageLoader.load(imageView, imageUrl);
        }
    }

    /**
     * Direction 0 from the card grid moves focus to the channel grid.
     */
    private boolean onCardOverstep(final View view, final BaseRecyclerAdapter.ViewHolder viewHolder, final int direction) {
        if (direction == 0) {
            this.channelGridView.requestFocus();
            return true;
        }
        // Direction 2 goes to the login text only when the overlay, tip layout and login text
        // exist and none is GONE; otherwise the event is left to default handling.
        if (direction == 2 && this.vipLayout != null && this.vipTipLayout != null && this.loginText != null && this.vipLayout.getVisibility() != View.GONE && this.vipTipLayout.getVisibility() != View.GONE && this.loginText.getVisibility() != View.GONE) {
            this.loginText.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Direction 0 from the channel grid is consumed even when the host is not MainActivity, so
     * focus never leaves the grid that way; direction 2 moves to the card grid.
     */
    private boolean onChannelOverstep(final View view, final BaseRecyclerAdapter.ViewHolder viewHolder, final int direction) {
        if (direction == 0) {
            final FragmentActivity activity = this.getActivity();
            if (activity != null && activity instanceof MainActivity) {
                ((MainActivity) activity).showMenuAt(3);
            }
            return true;
        }
        if (direction == 2) {
            this.cardGridView.requestFocus();
            return true;
        }
        return false;
    }

    private void onLoginFocusChanged(final View view, final boolean hasFocus) {
        if (hasFocus) {
            // Tints the login text with the focus color while focused and resets it to white when
            // focus leaves, as the only visual focus cue it has.
            this.loginText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.color_5ED68A));
            return;
        }
        this.loginText.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.white));
    }

    /**
     * Opens the live screen for the three item kinds. A recent-play item passes a fixed label
     * instead of its own name, and any other type is ignored.
     */
    public void openItem(final Object o) {
        if (o instanceof LivePageData.LastPlay) {
            final LivePageData.LastPlay lastPlay = (LivePageData.LastPlay) o;
            this.openLiveActivity(String.valueOf(lastPlay.getId()), lastPlay.getName());
        } else if (o instanceof LivePageData.RecentPlay) {
            this.openLiveActivity(String.valueOf(((LivePageData.RecentPlay) o).getId()), "最近播放");
        } else if (o instanceof Card) {
            final Card card = (Card) o;
            this.openLiveActivity(card.getId(), card.getName());
        }
    }

    /**
     * A non-VIP user can open only ids accepted by StringPrefixChecker.isEightPrefixed; any other
     * id goes to the channel VIP page with the id and name. The second argument is used only for
     * that page and is not put into the intent. Exceptions, such as a null context, are swallowed.
     */
    public final void openLiveActivity(final String s, final String s2) {
        try {
            if (!StringPrefixChecker.isEightPrefixed(s) && !AppConfig2.INSTANCE.isVip()) {
                AppConfig2.INSTANCE.openChannelVipPage("直播&直播首页点击VIP频道", s, s2);
                return;
            }
            final Bundle bundle = new Bundle();
            bundle.putString("cid", s);
            bundle.putString("key_from", "首页");
            final Intent intent = new Intent(this.getContext(), LiveActivity.class);
            intent.putExtras(bundle);
            this.getContext().startActivity(intent);
        } catch (final Exception ex) {
        }
    }

    private void requestFocusOnView() {
        this.lastFocusView.requestFocus();
    }

    private void returnToMainFromCards() {
        final FragmentActivity activity = this.getActivity();
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).showMenuAt(3);
        }
    }

    private void returnToMainTab() {
        final FragmentActivity activity = this.getActivity();
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).showMenuAt(3);
        }
    }

    @Override
    public LoadingIndicator getLoadingIndicator() {
        return this.loadingView;
    }

    /**
     * Sets up the channel-group grid before initCardGrid runs, so the selection listener must
     * tolerate a null cardAdapter.
     */
    public final void initChannelGrid() {
        final ChannelGroupPresenter channelGroupPresenter = new ChannelGroupPresenter();
        this.channelAdapter = new ItemListAdapter(channelGroupPresenter);
        this.channelGridView.setAdapter(new GridItemAdapter(this.channelAdapter));
        channelGroupPresenter.setListener(new ChannelGroupPresenter.ChannelGroupListener() {
            @Override
            public void onChannelGroupSelected(final ChannelGroups list, final View view) {
                // Selecting a group replaces the card grid's items with that group's channels and
                // records the group view for focus restore.
                if (LiveFragment.this.cardAdapter == null) {
                    return;
                }
                lastFocusView = view;
                LiveFragment.this.cardAdapter.setItems((List) list.getChannels());
            }

            @Override
            public void onRecentFocusRequested() {
                LiveFragment.this.cardGridView.requestFocus();
            }
        });
        this.channelGridView.setOverstepBorderListener((view, viewHolder, direction) -> this.onChannelOverstep(view, viewHolder, direction));
        this.channelGridView.setOnBackListener(() -> this.returnToMainTab());
    }

    /**
     * Wires the card grid. A click queues a debounced play of the channel, a long click opens it
     * in the live screen, and border and back events are routed to the handlers below.
     */
    public final void initCardGrid() {
        final CardPresenter cardPresenter = new CardPresenter();
        this.cardAdapter = new ItemListAdapter(cardPresenter);
        this.cardGridView.setAdapter(new GridItemAdapter(this.cardAdapter));
        cardPresenter.setListener(new CardPresenter.CardListener() {
            @Override
            public void onCardClick(final Card card, final View view) {
                // Clicking the channel already in currentId does nothing, so the running stream is
                // not restarted.
                if (card.getId().equals(LiveFragment.this.currentId)) {
                    return;
                }
                if (LivePresenter.getInstance().getPlayController() != null && LiveFragment.this.isVisibleToUser) {
                    LivePresenter.getInstance().stopPlayback();
                }
                LiveFragment.this.lastFocusView = view;
                LiveFragment.this.playCardWithDelay(card);
            }

            @Override
            public void onCardLongClick(final Card card, final View view) {
                LiveFragment.this.lastFocusView = view;
                LiveFragment.this.openItem(card);
            }
        });
        this.cardGridView.setOverstepBorderListener((view, viewHolder, direction) -> this.onCardOverstep(view, viewHolder, direction));
        this.cardGridView.setOnBackListener(() -> this.returnToMainFromCards());
    }

    @Override
    public void initData() {
        this.getLoadingIndicator().show();
        this.refreshPageData(false);
    }

    @Override
    public void onBufferProgress(final int n) {
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.layout_live_page, viewGroup, false);
        this.enterTime = System.currentTimeMillis();
        this.contentLayout = inflate.findViewById(R.id.fl_live_content);
        this.channelGridView = inflate.findViewById(R.id.grid_channel_list);
        this.cardGridView = inflate.findViewById(R.id.grid_content);
        this.vipLayout = inflate.findViewById(R.id.csl_vip);
        this.vipTipLayout = inflate.findViewById(R.id.ll_login_tip);
        this.loginText = inflate.findViewById(R.id.tv_live_login);
        this.titleText = inflate.findViewById(R.id.tv_live_title);
        this.loadingView = inflate.findViewById(R.id.loading_view);
        this.subtitleText = inflate.findViewById(R.id.tv_live_subtitle);
        this.vipImage = inflate.findViewById(R.id.no_vip_image);
        this.playerContainer = inflate.findViewById(R.id.fl_player);
        this.videoView = inflate.findViewById(R.id.fake_video);
        this.emptyLayout = inflate.findViewById(R.id.fl_empty);
        (this.loginButton = inflate.findViewById(R.id.btn_reload)).setOnClickListener(view -> onRetryClick(view));
        loginButton.setOnKeyListener((view, keyCode, keyEvent) -> onLoginButtonKey(view, keyCode, keyEvent));
        if (TabManager.getInstance().getBean(3) == null) {
            this.initChannelGrid();
            this.initCardGrid();
            this.initData();
        }
        return inflate;
    }

    /**
     * Unregisters the event bus registration made in onStart and releases every pooled player.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        PlayerPool.releaseAll();
    }

    @Override
    public boolean onFocusComing(final int n) {
        try {
            final View lastFocusView = this.lastFocusView;
            if (lastFocusView != null) {
                if (lastFocusView.getId() == R.id.btn_reload) {
                    final View loginButton = this.loginButton;
                    if (loginButton != null) {
                        loginButton.requestFocus();
                    } else {
                        // Falls back to the channel grid after 1000 ms when the remembered
                        // button's field is null.
                        this.channelGridView.postDelayed(() -> this.focusChannelGridDelayed(), 1000L);
                    }
                    return true;
                }
                if (this.lastFocusView.getId() == R.id.tv_live_login) {
                    final View loginText = this.loginText;
                    if (loginText != null) {
                        loginText.requestFocus();
                    } else {
                        this.channelGridView.postDelayed(() -> this.focusChannelGridAfterDelay(), 1000L);
                    }
                    return true;
                }
                // Posts the request so it runs after pending layout, when the remembered view can
                // take focus.
                lastFocusView.post(() -> this.requestFocusOnView());
            } else {
                final ScaleConstraintLayout vipLayout = this.vipLayout;
                if (vipLayout != null && vipLayout.getVisibility() == View.VISIBLE && this.loginText != null && this.vipLayout.getVisibility() == View.VISIBLE) {
                    this.loginText.requestFocus();
                    return true;
                }
                if (this.hasChannels) {
                    this.channelGridView.requestFocus();
                } else {
                    final ScaleFrameLayout emptyLayout = this.emptyLayout;
                    if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                        this.loginButton.requestFocus();
                        return true;
                    }
                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    private void focusChannelGridAfterDelay() {
        this.channelGridView.requestFocus();
    }

    @Override
    public void onHiddenChanged(final boolean b) {
        super.onHiddenChanged(b);
        this.isVisibleToUser = !b;
        if (LivePresenter.getInstance() != null) {
            if (LivePresenter.getInstance().getPlayController() != null) {
                if (b) {
                    if (LivePresenter.getInstance().getPlayController() != null) {
                        LivePresenter.getInstance().stopPlayback();
                    }
                    this.exitTime = System.currentTimeMillis();
                    if (this.exitTime - this.enterTime > 0L) {
                        final HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("page_name", "live_page");
                        // Reports whole seconds rounded up, for example 2500 ms becomes 2.5 and
                        // then 3.
                        hashMap.put("druation", (int) Math.ceil((this.exitTime - this.enterTime) / 1000.0f));
                        Analytics.logEvent("page_view", hashMap);
                    }
                } else {
                    boolean b2 = false;
                    // A first show with no groups loaded runs initData; otherwise it checks the
                    // self-build flag, which may force a network refresh.
                    if (this.channelGroups == null) {
                        this.initData();
                        b2 = true;
                    }
                    if (!b2) {
                        this.checkSelfBuildSuccess();
                    }
                    if (LivePresenter.getInstance().getPlayController() != null) {
                        LivePresenter.getInstance().playCurrentOrFirst();
                    }
                    this.enterTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (LivePresenter.getInstance().getPlayController() != null && this.isVisibleToUser) {
            LivePresenter.getInstance().stopPlayback();
        }
    }

    @Override
    public void onBackModeExit() {
    }

    @Override
    public void onPlayEnd() {
    }

    @Override
    public void onPlayStart() {
        this.playVideo(this.videoView);
        this.videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayStateChanged(final boolean b) {
    }

    @Override
    public void onPrepared() {
        this.videoView.setVisibility(View.GONE);
    }

    @Override
    public void onReloadRequested(final boolean b) {
        if (b) {
            // Skip reloads within 3 seconds of the last refresh
            if (System.currentTimeMillis() - this.lastRefreshTime < 3000L) {
                return;
            }
            // Lets consecutive true requests through only after a false request or a non-VIP stop
            // has set the state to something other than 0.
            if (this.pageState == 0) {
                return;
            }
            this.pageState = 0;
            this.refreshPageData(false);
        } else {
            try {
                if (this.pageState == 1) {
                    return;
                }
                this.pageState = 1;
                this.currentId = null;
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onStreamInfoUpdated() {
    }

    @Override
    public void onResume() {
        AppConfig2 config2 = AppConfig2.INSTANCE;
        config2.addListener(this);
        super.onResume();
        if (AppContext.getInstance().isLoggedIn() && config2.isVip()) {
            this.replayLastPlay();
        } else {
            this.currentId = null;
        }
        if (TabManager.getInstance().getCurrentTab() == 3) {
            this.checkSelfBuildSuccess();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.stopVideo();
        AppConfig2 config2 = AppConfig2.INSTANCE;
        if (config2.isVip()) {
            this.pageState = 0;
        } else {
            this.pageState = 1;
        }
        config2.removeListener(this);
    }

    public void playChannel(final String s) {
        LivePresenter.getInstance().attachPlayView(this, this.playerContainer);
        LivePresenter.getInstance().playChannelById(String.valueOf(s));
    }

    /**
     * Despite its name, a true argument forces a network fetch and skips the cache. Playback is
     * always stopped first while the page is visible. The cache path is used only when cached data
     * exists and has at least one group.
     */
    public final void refreshPageData(final boolean stopPlayback) {
        if (LivePresenter.getInstance().getPlayController() != null && this.isVisibleToUser) {
            LivePresenter.getInstance().stopPlayback();
        }

        // Use the cached page data unless a reload is forced
        if (!stopPlayback && FeedbackCache.getLivePageData() != null && FeedbackCache.getLivePageData().getChannelGroups() != null && FeedbackCache.getLivePageData().getChannelGroups().size() > 0) {
            this.getLoadingIndicator().hide();
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (this.updateLoginState()) {
                videoView.setVisibility(View.VISIBLE);
                playVideo(videoView);
            }
            this.bindPageData(FeedbackCache.getLivePageData());
            this.channelGroups = FeedbackCache.getLivePageData().getChannelGroups();
            if (this.channelGroups != null && !this.channelGroups.isEmpty()) {
                FeedbackCache.saveChannelGroups(this.channelGroups);
            }
        } else {
            // Stamps the start time before the async call, so reload requests arriving during the
            // fetch are already throttled.
            lastRefreshTime = System.currentTimeMillis();
            ULiveTvDataRepository.getInstance().getLivePage(new DataCallback<LivePageData>() {
                // On failure, the empty layout with the reload button replaces the content;
                // channelGroups and the adapters are left unchanged.
                public void onFail(final int n, final String s) {
                    LiveFragment.this.getLoadingIndicator().hide();
                    LiveFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                    LiveFragment.this.contentLayout.setVisibility(View.GONE);
                    LiveFragment.this.lastRefreshTime = System.currentTimeMillis();
                }

                // On success, the page data is bound, saved to the cache for the next non-forced
                // load, and its groups are saved separately when non-empty.
                public void onSuccess(final LivePageData livePageData) {
                    LiveFragment.this.getLoadingIndicator().hide();
                    LiveFragment.this.emptyLayout.setVisibility(View.GONE);
                    LiveFragment.this.contentLayout.setVisibility(View.VISIBLE);
                    if (LiveFragment.this.updateLoginState()) {
                        LiveFragment.this.videoView.setVisibility(View.VISIBLE);
                        LiveFragment.this.playVideo(LiveFragment.this.videoView);
                    }

                    LiveFragment.this.bindPageData(livePageData);
                    FeedbackCache.saveLivePageData(livePageData);
                    LiveFragment.this.channelGroups = livePageData.getChannelGroups();
                    if (LiveFragment.this.channelGroups != null && !LiveFragment.this.channelGroups.isEmpty()) {
                        FeedbackCache.saveChannelGroups(LiveFragment.this.channelGroups);
                    }
                    Logger.log(LiveFragment.this.tag, "refreshPageData SUCCESS");
                    LiveFragment.this.lastRefreshTime = System.currentTimeMillis();
                }
            });
        }

    }

    /**
     * Hides and stops the preview video only; the live stream in playerContainer is stopped
     * through LivePresenter elsewhere.
     */
    public void stopVideo() {
        final View videoView = this.videoView;
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
            this.videoView.stopPlayback();
        }
    }
}
