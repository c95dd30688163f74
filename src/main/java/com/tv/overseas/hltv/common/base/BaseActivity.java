package com.tv.overseas.hltv.common.base;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import app.core.Analytics;

/**
 * Base of the app's screens. It keeps the screen as its context and, when the screen has a page
 * name, reports a page_view with the time spent on it each time the screen is left.
 */
public class BaseActivity extends AppCompatActivity {
    public Context context = this;
    private String pageName = "";
    private long startTime;

    public BaseActivity() {
    }

    public BaseActivity(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    /**
     * The time is in whole seconds, rounded up, as on the pages that report it themselves.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String name = getPageName();
        if (name == null || name.isEmpty()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("page_name", name);
        params.put("druation", (int) Math.ceil((System.currentTimeMillis() - startTime) / 1000f));
        Analytics.track("page_view", params);
    }
}
