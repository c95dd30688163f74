/*
 * A seek bar that draws a bubble bitmap above the progress position, with a time label centered in
 * it, on every onDraw. updateLabel builds the label from the progress and the duration given to
 * setDuration.
 */
package com.tv.overseas.hltv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.ralredor.player.R;
import com.ralredor.scale.ScaleSeekBar;

import app.core.ScreenScaler;
import app.core.TimeFormatter;

@SuppressLint("AppCompatCustomView")
public class TVSeekBar extends ScaleSeekBar {

    public Context context;
    public Rect progressBounds;
    public float textSize;
    public int textColor = getResources().getColor(R.color.color_1A1A1A);
    public float duration;

    public Paint textPaint;
    public Paint.FontMetrics fontMetrics;
    public String timeText = "00:00:00";

    public float textWidth;

    public Bitmap thumbBitmap;
    public float thumbWidth;
    public float thumbHeight;
    public int thumbOffset;

    public TVSeekBar(Context context){
        this(context, null);
    }

    public TVSeekBar(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public TVSeekBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        textSize = ScreenScaler.getDefault().scaleSize(32.0f);
        getImgWH();

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // The padding must follow getImgWH, which sets the bitmap size: left is half its width,
        // right is half its height, and bottom is its height plus 10.
        int roundSeek = (int) Math.ceil(thumbWidth);
        int roundPadding = (int) Math.ceil(thumbHeight);
        setPadding(roundSeek / 2, 0, roundPadding / 2, roundPadding + 10);
    }

    private void getImgWH(){
        thumbBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.bg_focus_blue_top_right_bottom_left_radius_24);
        thumbWidth = thumbBitmap.getWidth();
        thumbHeight = thumbBitmap.getHeight();
        thumbOffset = ScreenScaler.getDefault().scaleWidth(20);
    }

    public final void updateLabel() {
        fontMetrics = textPaint.getFontMetrics();
        int progress = getProgress();
        // The width is measured before the label is reformatted, so centering uses the label text
        // from the previous draw.
        textWidth = textPaint.measureText(timeText);
        // Progress times duration divided by 1000, truncated: progress 500 with duration 120 gives
        // 60.
        timeText = TimeFormatter.format((int) (progress * duration / 1000));
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progressBounds = getProgressDrawable().getBounds();
        updateLabel();
        int seekLeft = progressBounds.width() - thumbOffset;
        // With a track 1000 wide, thumbOffset 20 and progress 50 of 100, seekLeft is 980 and dx is
        // 490 + 10 = 500.
        float dx = seekLeft * getProgress() * 1.0f / getMax() + thumbOffset/ 2;
        // The integer division truncates here. The label is then centered under the bitmap by half
        // the width difference.
        float tx = seekLeft * getProgress() / getMax() + (float) (thumbWidth - textWidth) / 2;
        Matrix matrix = new Matrix();
        // A negative y places the bubble, like the text baseline at -34, above the canvas origin.
        matrix.postTranslate(dx,-70);
        canvas.drawBitmap(thumbBitmap, matrix, textPaint);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        canvas.drawText(timeText,
                tx + thumbOffset/2,
                -34,
                textPaint);
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

}
