/*
 * Retry screen that reruns the start-up work and then decides whether to open MainActivity.
 * onCreate only wires the buttons and arms the latch; nothing starts until retry is pressed. Retry
 * loads live channels, starts the helper agent and runs SDK init on a background executor. Each of
 * these counts the latch down once when it finishes. When no location code is stored, a background
 * task waits for all three, then a new thread runs an access check. A result containing "403"
 * keeps this screen; any other result leads, after an optional user-info fetch, to
 * launchMainActivity, which finishes this screen.
 */
package com.tv.overseas.hltv.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvidor.newtv.liveplugin.HelperAgent;
import com.lansario.scloud.SceClient;
import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.common.base.BaseActivity;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.common.model.bean.UserInfo;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.core.Analytics2;
import app.core.AppConfig2;
import app.core.AppContext;
import app.core.BackgroundExecutor;
import app.core.DeviceInfo;
import app.core.HttpHeaders;
import app.core.LivePresenter;
import app.core.Logger;
import app.core.P2pManager;
import app.core.ToastUtils;

public class SplashErrorCodeActivity extends BaseActivity {
    public TextView retryButton;
    public TextView exitButton;
    /**
     * Read once in onCreate from AppContext and not refreshed on later retries.
     */
    public String locationCode;
    // Released once each by channel loading, helper agent start-up and SDK init.
    public CountDownLatch launchLatch;



    /**
     * Runs on the shared background executor rather than the UI thread, because await blocks until
     * all three counts arrive; if any task never counts down, that executor thread stays blocked.
     */
    public final void scheduleWait() {
        BackgroundExecutor.getExecutor().execute(this::waitThenAccess);
    }

    private void waitThenAccess() {
        try {
            // An interrupt or other throwable is only logged, and the access check still starts
            // without all three tasks having finished.
            launchLatch.await();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        startAccessCheck("splash");
    }

    /**
     * Starts a new thread for each check, so the executor thread that waited on the latch is freed
     * at once.
     */
    public final void startAccessCheck(final String location) {
        new Thread(() -> {
            checkAccess(location);
        }).start();
    }

    private void checkAccess(final String location) {
        // The answer arrives on the UI thread, which the handler needs for toasts and activities.
        ULiveTvDataRepository.getInstance().vAccess(new DataCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // String.valueOf turns a null result into the text "null", which is non-empty and
                // lacks "403", so it proceeds to checkUserThenLaunch.
                handleAccessResult(String.valueOf(data), location);
            }

            @Override
            public void onFail(int code, String message) {
                // The failure code is passed on as text: code 403 becomes "403" and keeps this
                // screen, while 500 becomes "500" and proceeds as if access were allowed.
                handleAccessResult(String.valueOf(code), location);
            }
        });
    }

    private void handleAccessResult(String url, String location) {
        if (url != null && !url.isEmpty()) {
            // Only a result containing "403" stops here: the toast shows and this screen stays,
            // with its failure text and buttons. A null or empty result goes on as if access were
            // allowed.
            if (url.contains("403")) {
                ToastUtils.show("很抱歉，当前内容在中国大陆地区 暂时无法访问。感谢您的理解！");
                // Shows the error text and the retry button's parent container, then moves focus
                // to retry so a remote can press it at once.
                findViewById(R.id.tv_splash_error).setVisibility(View.VISIBLE);
                ((View) retryButton.getParent()).setVisibility(View.VISIBLE);
                retryButton.requestFocus();
            } else {
                checkUserThenLaunch(location);
            }
        } else {
            checkUserThenLaunch(location);
        }
    }

    /**
     * Logged-in users get their profile refreshed first. Both callback paths launch, so navigation
     * does not depend on the user-info call succeeding.
     */
    public final void checkUserThenLaunch(final String location) {
        AppContext appContext = AppContext.getInstance();
        if (appContext.isLoggedIn()) {
            ULiveTvDataRepository.getInstance().getUserInfo(new DataCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {
                    // The profile is stored before vip state is read, so the tracked vip_state
                    // reflects this fetch.
                    AppConfig2.INSTANCE.setUserInfo(data);
                    Map<String, String> vip = new HashMap<>();
                    vip.put("vip_state",""+ AppConfig2.INSTANCE.getVipState());
                    Analytics2.trackEvent("user_vip",vip);
                    goToMain(SplashErrorCodeActivity.this, location);
                }

                @Override
                public void onFail(int code, String message) {
                    goToMain(SplashErrorCodeActivity.this, location);
                }
            });
        } else {
            launchMainActivity(location);
        }
    }

    /**
     * Static bridge used by the anonymous callbacks; the activity must be passed in.
     */
    public static void goToMain(SplashErrorCodeActivity activity, String location) {
        activity.launchMainActivity(location);
    }

    public final void initInBackground() {
        BackgroundExecutor.getExecutor().execute(this::initSdk);
    }

    /**
     * The ready callback is registered before start, so the port can be forwarded once the client
     * is ready. The latch count is released as soon as start returns, not when the ready callback
     * runs.
     */
    private void initSdk() {
        P2pManager.INSTANCE.initAlraVo();
        SceClient.setDebuggable(false);
        SceClient.getInstance().setReadyCallback(SplashErrorCodeActivity::setupStreamingHost);
        String key = SceClient.buildParams(AppContext.getAppId(), DeviceInfo.getSafeDeviceId(this),AppContext.getInstance().getChannelId());
        SceClient.getInstance().start(this.getApplicationContext(),key);
        releaseLatch();
    }

    /**
     * Run by the client when it is ready: it hands the client's port to the helper agent as
     * sceServicePort, logs it, and sets the client's host to the host part of the fixed streaming
     * address.
     */
    public static void setupStreamingHost() {
        HelperAgent.addParams("sceServicePort", String.valueOf(SceClient.getInstance().getPort()));
        Logger.log("launcher", String.valueOf(SceClient.getInstance().getPort()));
        String host = Uri.parse("https://app.streaming.example").getHost();
        SceClient.setHost(host);
    }

    /**
     * Runs on the calling thread, which is the UI thread when called from onRetryClicked, and
     * releases its latch count once both calls return.
     */
    public final void startHelperAgent() {
        HelperAgent.startUp(getApplication(), "com.tv.overseas.hltv.live.channels.LiveHost", "https://app.streaming.example", false);
        HelperAgent.initParams(HttpHeaders.buildHeaders(this));
        releaseLatch();
    }

    /**
     * Records the entry event and sets source 2. It then starts MainActivity with NEW_TASK and
     * CLEAR_TOP, passing the location under EXTRA_LOCATION, and finishes this screen so back does
     * not return to it.
     */
    public final void launchMainActivity(String location) {
        Map<String, String> params = new HashMap<>();
        params.put("state", "进入");
        Analytics2.trackEvent("ev_iplocation", params);
        AppContext.getInstance().setSource(2);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MainActivity.EXTRA_LOCATION, location);
        startActivity(intent);
        finish();
    }

    private void onExitClicked(View view) {
        finish();
    }

    /**
     * Swaps the exit button between the focus and normal backgrounds as remote focus moves; the
     * retry handler below does the same for retry.
     */
    private void onExitFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            exitButton.setBackgroundResource(R.drawable.bg_button_focus);
        } else {
            exitButton.setBackgroundResource(R.drawable.bg_button_normal);
        }
    }

    /**
     * Each retry waits on a fresh latch, which each of the three calls counts down once. When a
     * location code exists no wait is scheduled, so this screen does not navigate on its own.
     */
    private void onRetryClicked(View view) {
        ToastUtils.show("正在重新尝试,请稍后.....");
        launchLatch = new CountDownLatch(3);
        loadNewChannels();
        startHelperAgent();
        initInBackground();
        if (TextUtils.isEmpty(locationCode)) {
            scheduleWait();
        }
    }

    private void onRetryFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            retryButton.setBackgroundResource(R.drawable.bg_button_focus);
        } else {
            retryButton.setBackgroundResource(R.drawable.bg_button_normal);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_error_code);
        retryButton = findViewById(R.id.retry);
        exitButton = findViewById(R.id.exit);
        retryButton.requestFocus();
        // Must equal the number of releaseLatch callers (as onRetryClicked's). A new start-up task
        // needs a higher count.
        launchLatch = new CountDownLatch(3);
        AppConfig2.INSTANCE.init(this);
        locationCode = AppContext.getInstance().getLocationCode();
        retryButton.setOnClickListener(this::onRetryClicked);
        retryButton.setOnFocusChangeListener(this::onRetryFocusChanged);
        exitButton.setOnFocusChangeListener(this::onExitFocusChanged);
        exitButton.setOnClickListener(this::onExitClicked);
    }

    /**
     * Keeps only the groups that have at least one channel and hands them to LivePresenter. Each
     * exit path (empty list, no usable group, success or failure) counts the latch down exactly
     * once. For example, groups A (2 channels), B (0) and C (null) leave only A.
     */
    public final void loadNewChannels() {
        ULiveTvDataRepository.getInstance().newChannels(new DataCallback<List<NewLiveChannel>>() {
            @Override
            public void onSuccess(List<NewLiveChannel> newLiveChannels) {
                if (newLiveChannels == null || newLiveChannels.isEmpty()) {
                    releaseLatch();
                    return;
                }

                List<NewLiveChannel> channelGroups = new ArrayList<>();
                for (NewLiveChannel newLiveChannel : newLiveChannels) {

                    List<NewLiveChannel.ChannelInfo> channels = newLiveChannel.getChannels();
                    if (channels == null || channels.isEmpty()) continue;

                    channelGroups.add(newLiveChannel);
                }

                if (channelGroups.isEmpty()) {
                    releaseLatch();
                    return;
                }

                LivePresenter.getInstance().setChannelGroups(channelGroups);

                releaseLatch();
            }

            @Override
            public void onFail(int code, String message) {
                new StringBuilder().append("onFail: ").append(message);
                releaseLatch();
            }
        });
    }

    /**
     * A CountDownLatch ignores counts past zero, so an extra call has no effect once the latch has
     * opened.
     */
    public final synchronized void releaseLatch() {
        launchLatch.countDown();
    }
}
