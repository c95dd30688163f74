/*
 * Displays the device's network information, read once from NetInfoProvider when the view is
 * built. Each time the screen pauses, it logs how long the screen was visible as a page_view
 * event.
 */
package com.tv.overseas.hltv.user.network;

import com.ralredor.scale.ScaleTextView;
import com.tv.overseas.hltv.common.base.BaseKtActivity;
import com.tv.overseas.hltv.user.R;

import java.util.HashMap;
import java.util.Map;

import app.core.Analytics;
import app.core.NetInfoProvider;
import app.core.NetInfoType;

public class NetworkActivity extends BaseKtActivity {

    public ScaleTextView title;
    public ScaleTextView netInfoView;
    public long startTime;
    public long endTime;


    public NetworkActivity() {
        super(R.layout.activity_network);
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
            parameters.put("page_name", "network");
            // Duration is rounded up to whole seconds, so 2300 ms becomes 3. Exceptions during
            // logging are dropped.
            parameters.put("druation", (int)Math.ceil((endTime - startTime) / 1000f));
            Analytics.logEvent("page_view", parameters);
        } catch (Exception e) {}
    }

    @Override
    public void initView() {
        // The time reported in onPause is measured from here, then from each resume.
        startTime = System.currentTimeMillis();
        title = findViewById(R.id.title);
        netInfoView = findViewById(R.id.tv_net_info);
        NetInfoProvider infoProvider = new NetInfoProvider(context);
        // The text is set only here, so it does not refresh while the screen stays open.
        netInfoView.setText(infoProvider.getInfo(NetInfoType.DEFAULT));
    }
}
