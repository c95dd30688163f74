/*
 * Shows a scrollable agreement text whose title arrives as an intent extra. start packs the title
 * into a Bundle and opens the screen. onCreate reads the title back, displays it, and uses it to
 * choose which bundled text file the shared repository loads into the content view.
 */
package com.tv.overseas.hltv.user.privacy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.tv.overseas.hltv.common.base.BaseActivity;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;
import com.tv.overseas.hltv.user.R;

import app.core.ActivityNavigator;

public class AgreementActivity extends BaseActivity {

    public static String EXTRA_TITLE = "title";
    public String title;
    public TextView titleView;
    public TextView contentView;

    /**
     * Callers must pass one of the two titles compared in onCreate. Any other title opens the
     * screen with a heading but no body text.
     */
    public static void start(Context context, String title){
        Bundle extras = new Bundle();
        extras.putString(EXTRA_TITLE, title);
        ActivityNavigator.open(context, AgreementActivity.class, extras);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agreement);

        title = getIntent().getStringExtra(EXTRA_TITLE);
        titleView = findViewById(R.id.tv_agreement_title);
        contentView = findViewById(R.id.tv_agreement_content);

        titleView.setText(title);

        // Lets the content TextView scroll text that is longer than its own height.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        if ("华视界用户协议".equals(title)){

            ULiveTvDataRepository.getInstance().readTxt("zh_user.txt", new DataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // An empty or null result leaves the content view unchanged, and onFail
                    // ignores failures, so both cases keep the view as it was.
                    if (!TextUtils.isEmpty(s)){
                        contentView.setText(s);
                    }
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        } else if ("华视界隐私政策".equals(title)){
            ULiveTvDataRepository.getInstance().readTxt("zh_privacy.txt", new DataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    if (!TextUtils.isEmpty(s)){
                        contentView.setText(s);
                    }
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }

    }
}
