/*
 * The home screen of a TV app: a left menu made of a channel list and login, settings and exit
 * items, beside a content area that shows either one of five tab fragments or a full-screen ad
 * image. onCreate checks storage permissions, builds the views, then builds the fragments and
 * switches to the saved tab, so initViews must run before initFragments. switchToIndex is the
 * central tab switch; hideMenu and showMenuAt slide the menu out and in, and decide where focus
 * goes. The shared state is currentIndex, currentFragment and isMenuShown. Key events reach the
 * current fragment first, then the activity's back and left handling.
 */
package com.tv.overseas.hltv.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.VerticalGridView;

import com.evvidor.newtv.liveplugin.HelperAgent;
import com.jx.global.upgrade.XUpdate;
import com.therouter.TheRouter;
import com.tv.overseas.hltv.App;
import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.common.base.BaseActivity;
import com.tv.overseas.hltv.common.bean.MainInterceptionBean;
import com.tv.overseas.hltv.common.event.BackEvent;
import com.tv.overseas.hltv.common.model.pagedata.SetBean;
import com.tv.overseas.hltv.sport.home.SportHomeFragment;

import java.util.HashMap;
import java.util.Map;

import app.core.AppConfig2;
import app.core.ApiUtils;
import app.core.Analytics2;
import app.core.BaseFragment2;
import app.core.BaseRecyclerAdapter;
import app.core.CallbackResult;
import androidx.core.content.ContextCompat;
import app.core.DeviceFingerprintUtils;
import app.core.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import app.core.FavoriteDialog;
import app.core.FocusAware;
import app.core.FragmentCallback;
import app.core.HomeTabFragment;
import app.core.ImageLoader;
import app.core.JfManager;
import app.core.LayoutUtils;
import app.core.LiveFragment;
import app.core.LoginNavigator;
import app.core.Logger;
import app.core.MovieHomeFragment;
import app.core.PageDataCache;
import androidx.core.app.ActivityCompat;
import app.core.PrefHelper;
import app.core.ScreenScaler;
import app.core.SearchHomeFragment;
import app.core.StartupService;
import app.core.SystemBarUtils;
import app.core.TabAdapter;
import app.core.TabManager;
import app.core.TaskRunner;
import app.core.ToastUtils;
import app.core.UserInfoManager;
import app.core.VideoCacheManager;
import app.core.TabListener;
import app.core.GridListener;

/**
 * 主页
 */

public class MainActivity extends BaseActivity implements TabListener, FocusAware, GridListener {
    public static final String TAG = "MainActivity";
    /** Where the app was opened from, as the start-up passes it on. */
    public static final String EXTRA_LOCATION = "location";
    public static String KEY_FROM = "KEY_FROM";
    /**
     * Request code for the storage permission request; onRequestPermissionsResult acts only on
     * results that carry this code.
     */
    public final int permissionRequestCode = 1;
    public final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public VerticalGridView channelList;
    public View exitItem;
    public View loginItem;
    public View settingsItem;
    public FrameLayout exitFrame, loginFrame, settingsFrame;
    public ImageView exitIcon, settingsIcon, avatarImage;
    public TextView hintText, exitText, loginText, settingsText;
    public RelativeLayout rootLayout;
    public TabAdapter tabAdapter;
    public View adView;
    public LinearLayout settingsContainer, loginContainer, exitContainer;

    // sub-fragments
    public HomeTabFragment homeTabFragment;
    public MovieHomeFragment movieFragment;
    public SportHomeFragment sportFragment;
    public LiveFragment liveFragment;
    public SearchHomeFragment searchFragment;
    // 目前正在显示的fragment
    public BaseFragment2 currentFragment;
    public FrameLayout adContainer;
    public ImageView adImage;
    public FavoriteDialog logoutDialog;

    /**
     * Starts at -1, so the first switchToIndex call never matches it and always builds a tab.
     */
    public int currentIndex = -1;
    /**
     * Set and cleared only in setMenuVisible; the back key and BackEvent read it to decide whether
     * to hide or show the menu.
     */
    public boolean isMenuShown = false;
    /**
     * True only when this activity asked for permissions itself, which lets
     * onRequestPermissionsResult prepare the video cache that was skipped at start-up.
     */
    public boolean permissionRequested = false;

    /**
     * Key listener for the ad view: consumes DPAD up, right and down on key-down, so focus stays
     * on the ad. DPAD left is not consumed, so it reaches onKeyDown, which opens the menu while
     * the ad view is focused.
     */
    public static boolean isNavigationKey(View v, int keyCode, KeyEvent event) {
        return (event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_DPAD_UP
                        || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        || keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
    }

    /**
     * Static accessor so the anonymous key listener in initViews can reach the login item.
     */
    public static View getLoginItem(MainActivity mainActivity) {
        return mainActivity.loginItem;
    }

    /**
     * Static wrapper that lets the dialog listener in showLogoutDialog hide the menu.
     */
    public static void hideMenuOf(MainActivity mainActivity) {
        mainActivity.hideMenu();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setPageName("主页");
        setContentView(R.layout.activity_main);
        // The permission check comes first: when permissions are already held, it prepares the
        // video cache before the views and fragments are built.
        requestPermissionsIfNeeded();
        initViews();
        initFragments();
        checkUpdate();
        // The router may return null for this service, so start is called only when an
        // implementation is found.
        StartupService startupService = TheRouter.get(StartupService.class);
        if (startupService != null) {
            startupService.start();
        }
    }

    /**
     * Does not call super, so nothing is saved, including fragment state; after recreation,
     * onCreate builds the fragments anew.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The visible tab fragment gets each key event first; only when it returns false does the
        // event go on to normal dispatch, and so to the views and onKeyDown.
        if (currentFragment != null) {
            boolean b = currentFragment.onHandleKeyEvent(event);
            if (b)
                return b;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared page data cache and stops playback, so neither outlives the home
        // screen.
        PageDataCache.getInstance().clear();
        HelperAgent.stopPlay();
    }


    private void scrollChannelToTop() {
        // Posted from initViews so that it runs after the list has its adapter and has been laid
        // out.
        channelList.scrollToPosition(0);
    }

    // 打开广告
    private void onAdImageClick(View adImage) {
        // Both the ad image and the ad frame open the same target through launchAd.
        launchAd();
    }

    // 显示菜单，并把焦点移到指定位置
    public void showMenuAt(int scrollTo) {
        // Shows the menu, then slides the content container 160 px to the right over 300 ms;
        // hideMenu slides it back to 0.
        setMenuVisible(true);
        animateTranslationX(findViewById(R.id.fragment_container), 160.0F);
        hintText.setVisibility(View.VISIBLE);
        // The values 7, 444 and 555 select the exit, login and settings items; any other value is
        // taken as a channel list position. For example, showMenuAt(4) selects row 4 of the list.
        if (scrollTo == 7) {
            exitItem.requestFocus();
            return;
        } else if (scrollTo == 444) {
            loginItem.requestFocus();
            return;
        } else if (scrollTo == 555) {
            settingsItem.requestFocus();
            return;
        } else {
            // Posted so the selection runs after the menu's visibility and focusability changes
            // have been applied.
            channelList.post(() -> selectChannel(scrollTo));
        }
    }

    /**
     * Key handling for the settings item. Right closes the menu, up returns to the channel list
     * and down moves to login. Each handled key returns true, so the window moves focus no
     * further.
     */
    private boolean onSettingsKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                hideMenu();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                channelList.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                loginItem.requestFocus();
                return true;
            }
            // Center or Enter records the entry source for the analytics config, then closes the
            // menu.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER){
                AppConfig2.INSTANCE.setSource("首页&左侧菜单");
                hideMenu();
                return true;
            }

        }
        return false;
    }

    private void onAdViewClick(View adView) {
        launchAd();
    }

    private void onExitFocusChange(View v, boolean hasFocus) {
        // On focus, the fourth attached row of the channel list, counted among views that are laid
        // out (not by adapter position), has its selected_layout background cleared; this happens
        // only when more than three rows are attached.
        if (hasFocus) {
            exitContainer.setBackgroundResource(R.drawable.bg_menu_selected);
            if (channelList.getChildCount() > 3 && channelList.getChildAt(3) != null) {
                View view = channelList.getChildAt(3).findViewById(R.id.selected_layout);
                view.setBackgroundColor(getResources().getColor(com.ralredor.player.R.color.transparent));
            }
            exitIcon.setBackgroundResource(R.drawable.ic_exit_selected);
            exitText.setTextColor(context.getResources().getColor(R.color.black_85));

        } else {
            // Focus loss resets both the frame and the container backgrounds, while focus gain
            // sets only the container.
            exitFrame.setBackgroundResource(com.ralredor.player.R.color.transparent);
            exitIcon.setBackgroundResource(R.drawable.ic_exit);
            exitText.setTextColor(context.getResources().getColor(com.ralredor.player.R.color.white_50));
            exitContainer.setBackgroundResource(com.ralredor.player.R.color.transparent);
        }
    }

    private void onExitClick(View view) {
        // Saves the current tab so the next launch opens it, shuts down the helper agent, then
        // exits after one second.
        Logger.debug(TAG, "index+set" + currentIndex);
        savePlayedIndex();
        HelperAgent.shutDown();
        TaskRunner.getInstance().postDelayed(this::exitApp, 1000L);
    }

    private void exitApp() {
        // finish() is followed by System.exit(0), which ends the whole process.
        finish();
        System.exit(0);
    }

    private void onSettingsFocusChange(View v, boolean hasFocus) {
        // Swaps the background, text colour and icon between the selected and normal settings
        // looks.
        if (hasFocus) {
            settingsContainer.setBackgroundResource(R.drawable.bg_menu_selected);
            settingsText.setTextColor(context.getResources().getColor(R.color.black_score_item));
            settingsIcon.setImageResource(R.drawable.ic_setup_selected);
        } else {
            settingsFrame.setBackgroundResource(com.ralredor.player.R.color.transparent);
            settingsText.setTextColor(context.getResources().getColor(com.ralredor.player.R.color.white_50));
            settingsIcon.setImageResource(R.drawable.ic_setup);
            settingsContainer.setBackgroundResource(com.ralredor.player.R.color.transparent);
        }
    }

    private void onLoginFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            loginContainer.setBackgroundResource(R.drawable.bg_menu_selected);
            // A non-empty user id counts as logged in. A logged-in user sees the avatar from its
            // URL, or the default account icon when the URL is empty; a logged-out user always
            // sees the default icon. Focus picks the selected or normal variant of that default
            // icon.
            if (!TextUtils.isEmpty(UserInfoManager.getInstance().getUserId())) {
                String headImgUrl = UserInfoManager.getInstance().getAvatarUrl();

                if (!TextUtils.isEmpty(headImgUrl)) {
                    ImageLoader.loadUrl(this, headImgUrl, avatarImage);
                } else {
                    ImageLoader.loadDrawable(this, getResources().getDrawable(R.drawable.com_account_manager_selected), avatarImage);
                }
            } else {
                avatarImage.setImageResource(R.drawable.com_account_manager_selected);
            }

            loginText.setTextColor(context.getResources().getColor(R.color.black_85));
        } else {
            loginFrame.setBackgroundResource(com.ralredor.player.R.color.transparent);

            if (!TextUtils.isEmpty(UserInfoManager.getInstance().getUserId())) {
                String headImgUrl = UserInfoManager.getInstance().getAvatarUrl();

                if (!TextUtils.isEmpty(headImgUrl)) {
                    ImageLoader.loadUrl(this, headImgUrl, avatarImage);
                } else {
                    ImageLoader.loadDrawable(this, getResources().getDrawable(R.drawable.com_account_manager), avatarImage);
                }
            } else {
                avatarImage.setImageResource(R.drawable.com_account_manager);
            }

            loginText.setTextColor(context.getResources().getColor(com.ralredor.player.R.color.white_50));
            loginContainer.setBackgroundResource(com.ralredor.player.R.color.transparent);
        }
    }

    private void onLoginClick(View v) {
        // Opens the user centre with request code 54321; onActivityResult matches that code to
        // react when the user returns.
        Analytics2.onEvent("ev_click_tab", getString(com.ralredor.player.R.string.login));
        TheRouter.build("user/center")
                .navigation(this, 54321);
        hideMenu();
    }

    private CallbackResult onOldLoginReported(String token) {
        // Callback for DeviceFingerprintUtils.getToken: reports task 6 with the token, then sets
        // the flag that reportOldLoginOnce checks, so later launches skip the report. The null
        // return carries no result.
        JfManager.Companion.reportTask(6, token);
        PrefHelper pf = new PrefHelper(this);
        pf.putBoolean("isHasReportOldLogin", true);
        return null;
    }

    private void selectChannel(int position) {
        // Selects the row and then focuses the list, so the focus lands on that row.
        channelList.setSelectedPosition(position);
        channelList.requestFocus();
    }

    private void requestAdFocus() {
        adView.requestFocus();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        App.debugMode = true;
        // Registering in onStart and unregistering in onStop means BackEvent reaches onMessage
        // only while the activity is visible.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        // The index uses the same mapping as switchToIndex: 0 movie, 1 search, 2 home, 3 live and
        // 4 sport. A missing extra (-1) or any other value changes nothing.
        int mainFragmentIndex = intent.getIntExtra("main_fragment_index", -1);
        if (mainFragmentIndex == -1) return;
        switch (mainFragmentIndex) {
            case 0:
                showMovieTab();
                break;
            case 1:
                showSearchTab();
                break;
            case 2:
                showHomeTab();
                break;
            case 3:
                showLiveTab();
                break;
            case 4:
                showSportTab();
                break;
        }
    }

    @Subscribe
    public void onMessage(BackEvent event) {
        // A BackEvent posted on the event bus closes the menu only when it is open; if the menu is
        // closed, the event is ignored.
        if (isMenuShown) {
            hideMenu();
        }
    }

    @Override
    public boolean onOverstepBorder(View view, BaseRecyclerAdapter.ViewHolder viewHolder, int direction) {
        // Direction 2 closes the menu and direction 3 moves focus to settings. Directions 1 and 3
        // are reported as handled, so the window moves the focus no further.
        if (direction == 2) {
            hideMenu();
        }
        if (direction == 3) {
            settingsItem.requestFocus();
        }
        return direction == 1 || direction == 3;
    }


    public final void animateTranslationX(View target, float translationX) {
        // translationX is in pixels and moves the view by drawing only, so the layout of its
        // neighbours is untouched.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", translationX);
        animator.setDuration(300L);
        animator.start();
    }

    // 隐藏菜单栏
    public final void hideMenu() {
        // Slides the content back and hides the hint before choosing where focus goes.
        animateTranslationX(findViewById(R.id.fragment_container), 0.0F);
        hintText.setVisibility(View.GONE);

        // 先找到广告容器，如果有广告，就请求焦点，否则，就请求已打开的单个栏目的fragment的焦点
        if (TabManager.getInstance().getBean(currentIndex) != null) {
            adView.requestFocus();
            setMenuVisible(false);
        } else if (currentFragment != null) {
            currentFragment.onFocusComing(View.FOCUS_LEFT);
            setMenuVisible(false);
        } else {
            setMenuVisible(false);
        }
    }

    public final void initFragments() {
        // Creates all five tab fragments up front; they are only added to the container when
        // switchToIndex first selects them.
        homeTabFragment = new HomeTabFragment();
        liveFragment = new LiveFragment();
        sportFragment = new SportHomeFragment();
        movieFragment = new MovieHomeFragment();
        searchFragment = SearchHomeFragment.Companion.newInstance(1);
        // 注册回调函数
        movieFragment.setFragmentCallback(new FragmentCallback() {
            @Override
            public void onSelect(int index) {
                if (index == 0) {
                    showHomeTab();
                }
            }

            @Override
            public void onBack() {
                showMenuAt(0);
            }
        });

        // onSelect(0) from the sport fragment re-selects the sport tab, and its onBack reopens the
        // menu on row 4.
        sportFragment.setFragmentCallback(new FragmentCallback() {
            @Override
            public void onSelect(int index) {
                if (index == 0) {
                    showSportTab();
                }
            }

            @Override
            public void onBack() {
                showMenuAt(4);
            }
        });

        searchFragment.setFragmentCallback(new FragmentCallback() {
            @Override
            public void onSelect(int index) {
                if (index == 0) {
                    showHomeTab();
                }
            }

            @Override
            public void onBack() {
                showMenuAt(1);
            }
        });

        // Decides the start tab from the saved index: 5 becomes 2, and 0 or below becomes 2. For
        // example, saved 0 gives 2, saved 3 stays 3, and saved 5 gives the home tab 2.
        int index = UserInfoManager.getInstance().getSavedIndex();
        if (index == 5) {
            index = 2;
        }
        index = index > 0 ? index : 2;
        Logger.debug(TAG, "index=" + index);
        // Switches first, then aligns the list selection and the adapter highlight with the same
        // index.
        switchToIndex(index);
        channelList.setSelectedPosition(index);
        tabAdapter.setSelectedIndex(index);
    }


    public final void initViews() {
        // 广告图片、广告容器、广告view
        adImage = findViewById(R.id.iv_ad);
        adContainer = findViewById(R.id.fl_ad);
        adView = findViewById(R.id.fl_ad_dissmis);
        rootLayout = findViewById(R.id.root_layout);
        channelList = findViewById(R.id.channel_list);

        settingsIcon = findViewById(R.id.iv_settings);
        hintText = findViewById(R.id.tv_hint);
        settingsContainer = findViewById(R.id.ll_settings_container);
        loginContainer = findViewById(R.id.ll_login_container);
        exitContainer = findViewById(R.id.ll_exit_container);

        tabAdapter = new TabAdapter(getBaseContext());// 传context
        // 设置栏目的点击事件、焦点变化事件、按键监听事件
        tabAdapter.setItemClickListener(this);
        tabAdapter.setItemFocusListener(this);
        tabAdapter.setKeyListener(this);
        channelList.setVerticalSpacing(ScreenScaler.getDefault().scaleHeight(24));

        // 设置栏目列表的高度
        ViewGroup.LayoutParams layoutParams = channelList.getLayoutParams();
        // The adapter count is the number of tabs, so the list is sized to fit them all without
        // scrolling.
        int height = tabAdapter.getCount();
        // The list height is count rows of 64 plus count-1 gaps of 24, each scaled, so 5 tabs give
        // 5*64 + 4*24 = 416 before scaling. The gap matches the 24 passed to setVerticalSpacing above.
        int hei = (height * ScreenScaler.getDefault().scaleHeight(64)) + (((height - 1) * ScreenScaler.getDefault().scaleHeight(24)));
        layoutParams.height = hei;// 这里的高度是栏目个数*64 + (栏目个数-1 * 24)
        channelList.setLayoutParams(layoutParams);

        // Posting the scroll defers it until the list has laid out its rows.
        channelList.post(this::scrollChannelToTop);

        exitItem = findViewById(R.id.rl_exit);
        exitText = findViewById(R.id.tv_exit);
        exitIcon = findViewById(R.id.iv_exit);
        exitFrame = findViewById(R.id.fl_exit);

        loginItem = findViewById(R.id.rl_login);
        settingsItem = findViewById(R.id.rl_settings);
        loginText = findViewById(R.id.tv_login);
        settingsText = findViewById(R.id.tv_settings);
        avatarImage = findViewById(R.id.iv_avatar);
        loginFrame = findViewById(R.id.fl_login);
        settingsFrame = findViewById(R.id.fl_settings);

        // 默认情况下，退出、设置、登录默认item都是隐藏的
        exitItem.setVisibility(View.GONE);
        loginItem.setVisibility(View.GONE);
        settingsItem.setVisibility(View.GONE);

        // 几个图标绑定点击事件
        adImage.setOnClickListener(this::onAdImageClick);
        adView.setOnClickListener(this::onAdViewClick);
        adView.setOnKeyListener(MainActivity::isNavigationKey);
        exitItem.setOnFocusChangeListener(this::onExitFocusChange);
        exitItem.setOnClickListener(this::onExitClick);
        // Up on the exit item moves to login. Other keys fall through, and down has no handler
        // here.
        exitItem.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        getLoginItem(MainActivity.this).requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        settingsItem.setOnFocusChangeListener(this::onSettingsFocusChange);
        loginItem.setOnFocusChangeListener(this::onLoginFocusChange);
        loginItem.setOnClickListener(this::onLoginClick);
        settingsItem.setOnKeyListener(this::onSettingsKey);
        loginItem.setOnKeyListener(this::onLoginKey);

        channelList.setAdapter(tabAdapter);
        channelList.scrollToPosition(0);

        // Runs on every start; the method itself checks login state and the saved flag.
        reportOldLoginOnce();


        // Logs the login state as the text "true" or "false".
        Map<String,String> params = new HashMap<>();
        params.put("login_state",UserInfoManager.getInstance().isLoggedIn()+"");
        Analytics2.onEventWithParams("user_login",params);
    }


    /**
     * Key handling for the login item. Right closes the menu, up moves to settings and down moves
     * to exit, so settings, login and exit form a vertical chain.
     */
    private boolean onLoginKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                hideMenu();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                settingsItem.requestFocus();
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                exitItem.requestFocus();
                return true;
            }
        }
        return false;

    }

    public final void launchAd() {
        // Uses the ad entry of the current tab; when there is none, the click does nothing.
        // ApiUtils receives the package name, download URL and launch URL.
        MainInterceptionBean bean = TabManager.getInstance().getBean(this.currentIndex);
        if (bean != null)
            ApiUtils.openApp(MainActivity.this, bean.getPackageName(), bean.getDownloadUrl(), bean.getLaunchUrl());
    }

    // 已登录时上报一次旧的登录信息
    public final void reportOldLoginOnce() {
        // Requests a device token only for a logged-in user who has not reported yet; the token
        // callback onOldLoginReported sets the flag.
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        PrefHelper pf = new PrefHelper(this);
        boolean isHasReportOldLogin = pf.getBoolean("isHasReportOldLogin");
        if (isHasReportOldLogin) {
            return;
        }
        DeviceFingerprintUtils.INSTANCE.getToken(this::onOldLoginReported);
    }


    public final void hideAllFragments() {
        // Removes every attached tab fragment in a single transaction, so only the one added next
        // stays attached. Earlier switches are carried out first, so isAdded is up to date.
        getSupportFragmentManager().executePendingTransactions();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeTabFragment != null && homeTabFragment.isAdded()) {
            transaction.remove(homeTabFragment);
        }
        if (liveFragment != null && liveFragment.isAdded()) {
            transaction.remove(liveFragment);
        }
        if (sportFragment != null && sportFragment.isAdded()) {
            transaction.remove(sportFragment);
        }
        if (movieFragment != null && movieFragment.isAdded()) {
            transaction.remove(movieFragment);
        }
        if (searchFragment != null && searchFragment.isAdded()) {
            transaction.remove(searchFragment);
        }
        transaction.commit();
    }

    /**
     * Single place that shows or hides the menu, keeping focusability, visibility, animation, top
     * margins, isMenuShown and the adapter focus state in step.
     */
    public final void setMenuVisible(boolean visible) {
        if (visible) {
            // 显示部分
            loginItem.setFocusable(true);
            settingsItem.setFocusable(true);
            exitItem.setFocusable(true);
            channelList.setFocusable(true);
            // 显示退出、登录、设置item
            exitItem.setVisibility(View.VISIBLE);
            loginItem.setVisibility(View.VISIBLE);
            settingsItem.setVisibility(View.VISIBLE);
            // 平移动画：x轴从-1处运动到0，y轴不变
            Animation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, -1f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f
            );
            // The translation runs from one parent width to the left back to 0, while alpha goes
            // from 0 to 1, both over 350 ms. setFillAfter keeps the text opaque after the fade.
            translateAnimation.setDuration(350);
            translateAnimation.setInterpolator(AnimationUtils.loadInterpolator(context,
                    android.R.anim.accelerate_decelerate_interpolator));

            Animation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(350);
            alphaAnimation.setFillAfter(true);

            // One set is shared by the three labels, so they slide and fade together.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            loginText.startAnimation(animationSet);
            exitText.startAnimation(animationSet);
            settingsText.startAnimation(animationSet);

            // When shown, the items are offset by the system bar top offset; when hidden, they use
            // a scaled margin of 60.
            int topDiff = SystemBarUtils.getTopOffset(this);

            rootLayout.setBackgroundResource(R.drawable.bg_home_menu);

            LayoutUtils.setTopMargin(exitItem, topDiff);
            LayoutUtils.setTopMargin(loginItem, topDiff);
            LayoutUtils.setTopMargin(settingsItem, topDiff);
            LayoutUtils.setTopMargin(channelList, topDiff);

            this.isMenuShown = true;
        } else {
            loginItem.setFocusable(false);
            settingsItem.setFocusable(false);
            exitItem.setFocusable(false);
            channelList.setFocusable(false);
            // INVISIBLE rather than GONE keeps the items' layout space while the menu is closed.
            exitItem.setVisibility(View.INVISIBLE);
            loginItem.setVisibility(View.INVISIBLE);
            settingsItem.setVisibility(View.INVISIBLE);
            rootLayout.setBackgroundResource(R.drawable.bg_home_menu);
            LayoutUtils.setTopMargin(exitItem, ScreenScaler.getDefault().scaleSize(60));
            LayoutUtils.setTopMargin(loginItem, ScreenScaler.getDefault().scaleSize(60));
            LayoutUtils.setTopMargin(settingsItem, ScreenScaler.getDefault().scaleSize(60));
            LayoutUtils.setTopMargin(channelList, ScreenScaler.getDefault().scaleSize(60));
            isMenuShown = false;
            // Resets the adapter highlight to the tab actually shown, so a row focused but not
            // clicked is not left highlighted.
            tabAdapter.setSelectedIndex(currentIndex);
        }
        tabAdapter.setFocusVisible(visible);
    }

    public final void checkUpdate() {
        // Starts the upgrade check with the "upgrade" update path.
        XUpdate.newBuild(this)
                .updateUrl("upgrade")
                .update();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // The flag is the AND over all results, so a single denial shows the toast. An empty
            // result array leaves the flag true.
            boolean b = true;
            for (int grantResult : grantResults) {
                b &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (b) {
                // Prepares the two video caches here only when start-up skipped them because
                // permissions were missing.
                if (permissionRequested) {
                    VideoCacheManager.getInstance().prepare(this, 1);
                    VideoCacheManager.getInstance().prepare(this, 2);
                }
            } else {
                ToastUtils.show("权限被拒绝,无法使用该功能");
            }
        }
    }

    public final void requestPermissionsIfNeeded() {
        // With every permission granted, caches 1 and 2 are prepared at once; otherwise the
        // request is sent and the caches wait for the result.
        boolean hasPermission = hasPermissions(permissions);
        if (!hasPermission) {
            permissionRequested = true;
            Logger.debug(TAG, "没有权限");
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        } else {
            VideoCacheManager.getInstance().prepare(this, 1);
            VideoCacheManager.getInstance().prepare(this, 2);
        }
    }

    public final boolean hasPermissions(String[] permissions) {
        // A null or empty list counts as granted; otherwise the method returns true only when
        // every permission is granted.
        if (null == permissions || permissions.length == 0) {
            return true;
        }

        boolean result = true;
        for (String permission : permissions) {
            result &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    // 保存index
    public final void savePlayedIndex() {
        // Tab 0 and the value 444 are never saved. Since initFragments also maps 0 to 2, saving 0
        // would not be restored anyway.
        if (currentIndex != 0 && currentIndex != 444) {
            UserInfoManager.getInstance().saveIndex(this.currentIndex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // DPAD left on the focused ad view opens the menu on the current tab, since the ad
            // view's own key listener leaves left unconsumed.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (adView.isFocused()) {
                    showMenuAt(currentIndex);
                    return true;
                }
            }
            // 按back键
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // TabManager gets the back key first. Otherwise back toggles the menu, and both
                // branches consume the key, so back never reaches the default handler that would
                // finish the activity.
                if (TabManager.getInstance().handleBackKey()) {
                    return true;
                }
                if (isMenuShown) {
                    hideMenu();// 如果菜单显示，那么点击back，直接隐藏菜单
                    return true;
                } else {
                    showMenuAt(currentIndex);// 如果菜单没显示，那么点击back，显示菜单
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void switchToIndex(int index) {

        // Picking the tab already shown only closes the menu, with no fragment transaction.
        if (currentIndex == index) {
            hideMenu();
            return;
        }

        // The index, TabManager selection and menu state are updated before the ad check, so an ad
        // tab is still recorded as current.
        currentIndex = index;
        TabManager.getInstance().setSelected(this.currentIndex);
        setMenuVisible(false);

        // A tab with an ad entry shows the ad image and focuses the ad view once it is laid out.
        // It returns before the fragment code, so the previous fragment stays attached under the
        // ad.
        MainInterceptionBean bean = TabManager.getInstance().getBean(currentIndex);
        if (bean != null) {
            showAd(bean);
            Logger.info(TAG, "index=" + index);
            adView.post(this::requestAdFocus);
            return;
        } else {
            hideAdContainer();
        }
        // Removes all attached tab fragments, then starts a new transaction that shows or adds the
        // chosen one.
        hideAllFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        try {
            Logger.verbose(TAG, "==do switchFragment===" + index);

            // Index to fragment: 0 movie, 1 search, 2 home, 3 live and 4 sport.
            switch (index) {
                case 0:
                    currentFragment = movieFragment;
                    break;
                case 1:
                    currentFragment = searchFragment;
                    break;
                case 2:
                    currentFragment = homeTabFragment;
                    break;
                case 3:
                    currentFragment = liveFragment;
                    break;
                case 4:
                    currentFragment = sportFragment;
                    break;

            }

            Logger.verbose(TAG, "mCurrFragment===" + currentFragment);
            if (currentFragment != null) {
                // A fragment still attached is shown; one not attached is added with its class
                // name as tag.
                if (currentFragment.isAdded()) {
                    transaction.show(currentFragment);
                } else {
                    transaction.add(R.id.fragment_container, currentFragment,
                            currentFragment.getClass().getName());
                }
                transaction.commit();
            }
        } catch (Exception ex) {
            // Any exception from the switch or transaction is logged, and the switch stops there.
            Logger.error("fail switchFragment===" + Log.getStackTraceString(ex));
        }
    }

    public void showMovieTab() {
        // Each showXxxTab switches and then hides the menu; after a real switch, hideMenu moves
        // focus into the new fragment or onto the ad.
        switchToIndex(0);
        hideMenu();
    }

    public void showLiveTab() {
        switchToIndex(3);
        hideMenu();
    }

    public void showHomeTab() {
        switchToIndex(2);
        hideMenu();
    }

    public void showSportTab() {
        switchToIndex(4);
        hideMenu();
    }

    public void showSearchTab() {
        switchToIndex(1);
        hideMenu();
    }

    @Override
    public void onItemFocusChanged(View view, BaseRecyclerAdapter.ViewHolder holder, Object item,
                                   int position, boolean hasFocus) {
        if (hasFocus) {
            tabAdapter.updateItem(holder, false, true, item, position);
        } else {
            tabAdapter.updateItem(holder, false, false, item, position);
        }
    }


    @Override
    public void onItemClick(View view, int position, BaseRecyclerAdapter.ViewHolder holder, Object item) {
        SetBean setBean = (SetBean) item;
        if (UserInfoManager.getInstance().isLoggedIn() || setBean.getId() != 5) {
            tabAdapter.setSelectedIndex(position);
            switchToIndex(setBean.getId());
            tabAdapter.updateItem(holder, true, false, item, position);
            hideMenu();
            if (!TextUtils.isEmpty(setBean.getName()))
                Analytics2.onEvent("ev_click_tab", setBean.getName());
        } else {
            showLogoutDialog();
        }

    }

    public boolean showLogoutDialog() {
        // A second call while the dialog is added dismisses it and returns true; otherwise it
        // shows the dialog and returns false.
        if (logoutDialog != null && logoutDialog.isAdded()) {
            logoutDialog.dismissAllowingStateLoss();
            return true;
        }
        // The dialog and its listener are created once and reused. Confirming goes to login with
        // the home and favourite labels; cancelling only closes the menu.
        if (logoutDialog == null) {
            logoutDialog = FavoriteDialog.create();
            logoutDialog.setListener(new FavoriteDialog.FavoriteListener() {
                @Override
                public void onFavorite() {
                    LoginNavigator.INSTANCE.navigateToLogin("首页", "收藏", MainActivity.this);
                    hideMenuOf(MainActivity.this);
                }

                @Override
                public void cancel() {
                    hideMenuOf(MainActivity.this);
                }
            });
        }
        logoutDialog.show(getSupportFragmentManager(), "LogoutDialog");
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "requestCode:" + requestCode + "resultCode:" + resultCode);
        // After the user centre opened by onLoginClick returns, a user who is still logged out is
        // moved to the home tab.
        if (requestCode == 54321) {
            if (TextUtils.isEmpty(UserInfoManager.getInstance().getUserId())) {
                this.showHomeTab();
            }
        }
    }

    public final void showAd(MainInterceptionBean bean) {
        // A null bean changes nothing; otherwise the ad container is shown and the bean's TV
        // picture is loaded into the ad image.
        if (bean == null) return;
        adContainer.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(this, bean.getTvPic(), adImage);
    }

    public final void hideAdContainer() {
        adContainer.setVisibility(View.GONE);
    }


}
