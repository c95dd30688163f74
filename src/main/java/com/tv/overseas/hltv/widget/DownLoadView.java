/*
 * Shows a progress bar and a tip line, inflated from a layout, for reporting download progress and
 * errors.
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tv.overseas.hltv.R;

public class DownLoadView extends FrameLayout {

    public ProgressBar progressBar;

    public TextView tipView;

    public DownLoadView(Context context) {
        this(context,null);
    }

    public DownLoadView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DownLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If inflating fails, the error is printed and both views stay null. The setters below
        // check for this and then do nothing.
        try {
            LayoutInflater.from(context).inflate(R.layout.layout_download_progress,this);
            progressBar = findViewById(R.id.pd);
            tipView = findViewById(R.id.tip);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置当前progress进度
     */
    public void setProgress(int progress) {
        if (progressBar != null){
            progressBar.setProgress(progress);
        }
    }

    /**
     * 下载异常提示
     */
    public void setDownloadException(String tip){
        if (tipView != null){
            // Replaces any earlier tip with a fixed error prefix followed by the given text.
            tipView.setText("升级发生错误:"+tip);
        }
    }
}
