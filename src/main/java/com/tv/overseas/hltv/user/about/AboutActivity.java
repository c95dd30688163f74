/*
 * Shows a vertical list with two rows, user agreement and privacy policy, and opens
 * AgreementActivity with the matching title when a row is clicked. initView binds the views and
 * builds the adapter, and initData then fills it. onResume and onPause time each visit and log it
 * as a page_view analytics event.
 */
package com.tv.overseas.hltv.user.about;

import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.ralredor.scale.ScaleTextView;
import com.tv.overseas.hltv.common.base.BaseKtActivity;
import com.tv.overseas.hltv.user.R;
import com.tv.overseas.hltv.user.bean.AboutData;
import com.tv.overseas.hltv.user.privacy.AgreementActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AboutAdapter;
import app.core.Analytics;

public class AboutActivity extends BaseKtActivity {

    public ScaleTextView title;
    public VerticalGridView aboutGridView;
    public List<AboutData> aboutItems = new ArrayList<>();
    public AboutAdapter adapter;
    public long startTime;
    public long endTime;


    public AboutActivity() {
        super(R.layout.activity_about);
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        endTime = System.currentTimeMillis();
        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("page_name", "about");
            // Elapsed time is rounded up to whole seconds: 1500 ms gives ceil(1.5) = 2, and 200 ms
            // gives 1. Any exception while logging is caught, so it does not escape onPause.
            parameters.put("druation", (int)Math.ceil((endTime - startTime) / 1000f));
            Analytics.logEvent("page_view", parameters);
        } catch (Exception e) {}
    }

    @Override
    public void initView() {
        startTime = System.currentTimeMillis();
        title = findViewById(R.id.title);
        aboutGridView = findViewById(R.id.about_vgv);
        title.setVisibility(View.GONE);

        setupAdapter();
    }

    @Override
    public void initData() {
        // The rows go in at fixed positions 0 and 1, which the click listener in setupAdapter
        // relies on. aboutItems is not cleared, so another call would add two more rows at the
        // front.
        aboutItems.add(0, new AboutData(getString(R.string.user_agreement1), ""));
        aboutItems.add(1, new AboutData(getString(R.string.privacy_agreement1), ""));


        // adapter is created in setupAdapter from initView, so this needs initView to have run
        // first.
        adapter.setData(aboutItems);
        adapter.notifyDataSetChanged();
    }

    public final void setupAdapter() {
        if (adapter == null) {
            adapter = new AboutAdapter(context);
        }

        aboutGridView.setAdapter(adapter);
        // Tells the adapter that position 3, and no other position, is special.
        adapter.setSpecialItemChecker((parent, holder, position) -> {
            return position == 3;
        });

        adapter.setOnItemClickListener((parent, position, holder, item) -> {
            if (position == 0){
                // The title string must equal the one AgreementActivity compares against, or that
                // screen shows the heading with no text loaded.
                AgreementActivity.start(AboutActivity.this, "华视界用户协议");
            }else if (position == 1){
                AgreementActivity.start(AboutActivity.this, "华视界隐私政策");
            }
        });
    }
}
