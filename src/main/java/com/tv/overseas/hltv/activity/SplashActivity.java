package com.tv.overseas.hltv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tv.overseas.hltv.R;

/**
 * The launcher: runs the start-up that SplashErrorCodeActivity's Retry reruns (channel groups,
 * helper agent, SDK init), then its access check and MainActivity. When the start-up stops here (a
 * blocked region), this is the error screen, with its Retry and Exit.
 */
public class SplashActivity extends SplashErrorCodeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The failure text and buttons show only once the start-up stops here.
        findViewById(R.id.tv_splash_error).setVisibility(View.INVISIBLE);
        ((View) retryButton.getParent()).setVisibility(View.INVISIBLE);
        loadNewChannels();
        startHelperAgent();
        initInBackground();
        if (TextUtils.isEmpty(locationCode)) {
            scheduleWait();
        }
    }
}
