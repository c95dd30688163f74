/*
 * Draws and drives a horizontal seek bar for live playback, where every position is a whole number
 * of seconds after startTime. setTimeline turns absolute millisecond times into durationSeconds,
 * bufferedSeconds and progress. onSizeChanged lays out the bar, and onDraw paints the track, the
 * filled part up to the thumb, a focus circle and a time label or the live text. Touch, D-pad keys
 * and the repeating KeySeekHandler move progress within 0..bufferedSeconds. Each change is
 * reported through SeekListener.onProgressChanged, and onSeekTo fires once when the gesture or key
 * press ends. In live mode, reaching the buffered end is reported as a seek to 0.
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.tv.overseas.hltv.R;

import java.lang.ref.WeakReference;
import java.util.Date;

import app.core.DateUtils;
import app.core.ScreenScaler;

public class LiveSeekView extends View {

    /**
     * Timeline length, buffered end and current position, all in seconds from startTime.
     */
    public int durationSeconds;
    public int bufferedSeconds;
    public int progress;

    public int bitmapMargin;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();


    public final int barColor;
    public int barProgressColor;

    public final int textNormalColor;
    public final int textFocusedColor;
    public final int focusCircleColor;     // 聚焦时按钮外部的光圈颜色
    public int indicatorOuterColor;
    public int indicatorRadius;      // 聚焦时按钮外部光圈的半径
    public final int labelOffset;          // 当时间标签的中心点超出边界一定范围时，文本偏移值
    public int edgePadding;
    /**
     * Label shown instead of a time when the thumb sits at the buffered end in live mode.
     */
    public final String liveText;
    public final int textBottomMargin;      // 文本底部边距

    public float barWidth;          // 进度条宽度
    public float barTop;            // 进度条顶部坐标
    public float barLeft;           // 进度条左侧坐标
    public float barRight;          // 进度条右侧坐标
    public float bufferX;           // 缓冲进度X坐标
    public float textBaseline;     // 划线标签所在垂直方向坐标

    public boolean dragging;       // 是否正在拖动
    /**
     * Position last sent through onSeekTo or set by setTimeline. A release with progress still
     * equal to it sends nothing.
     */
    public int lastReportedProgress; // 上次上报的进度
    /**
     * Absolute time in milliseconds that progress 0 stands for.
     */
    public long startTime;

    public float thumbX;

    public float textHalfWidth;
    public float indicatorCenterX;
    public float downX;

    public final int touchSlop;
    public final Date date = new Date();

    public SeekListener seekListener;

    public final KeySeekHandler keySeekHandler;
    public Drawable trackDrawable;
    public Drawable thumbDrawable;
    public Drawable focusedThumbDrawable;
    public Bitmap thumbBitmap;
    public float bitmapWidth;
    public float bitmapHeight;

    /**
     * 按键长按时的加速功能
     */
    public boolean keyHeld = false;
    public boolean touching = false;
    public boolean liveMode = true;
    /**
     * Progress when the current key press began, or -1 when no key is held. keyStep is the number
     * of seconds moved per step and starts at 10.
     */
    public int keyStartProgress = -1;
    public int keyStep = 10;

    /**
     * Decodes the thumb bitmap to get its size, which the constructor uses for padding.
     */
    private void getImgWH() {
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_button_big);
        bitmapWidth = thumbBitmap.getWidth();
        bitmapHeight = thumbBitmap.getHeight();
        bitmapMargin = ScreenScaler.getDefault().scaleWidth(20);
    }

    public LiveSeekView(Context context) {
        this(context, null, 0);
    }

    public LiveSeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 索引为 R.styleable.SeekView 中的属性位置
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SeekView);
        durationSeconds = array.getInt(2, 100);
        bufferedSeconds = array.getInt(1, 100);
        progress = array.getColor(4, 0);

        int barHeight = array.getDimensionPixelSize(5, 10);

        barProgressColor = array.getColor(3, Color.RED);
        barColor = array.getColor(0, Color.GRAY);
        focusCircleColor = array.getColor(7, Color.WHITE);
        indicatorOuterColor = array.getColor(10, Color.RED);
        indicatorRadius = array.getDimensionPixelSize(8, 10);
        edgePadding = array.getDimensionPixelSize(11, 20);
        liveText = array.getString(12);
        int textSize = array.getDimensionPixelSize(13, 30);

        textNormalColor = array.getColor(9, Color.WHITE);
        textFocusedColor = array.getColor(6, Color.WHITE);

        array.recycle();

        // Sizes read from the attributes are scaled once here by ScreenScaler.
        ScreenScaler scaler = ScreenScaler.getDefault();
        barHeight = scaler.scaleHeight(barHeight);
        indicatorRadius = scaler.scaleWidth(indicatorRadius);
        edgePadding = scaler.scaleWidth(edgePadding);
        textSize = scaler.scaleSize(textSize);

        Resources resources = getResources();
        labelOffset = scaler.scaleWidth((int) resources.getDimension(com.ralredor.player.R.dimen.p_12));
        textBottomMargin = scaler.scaleHeight((int) resources.getDimension(com.ralredor.player.R.dimen.p_15));

        strokePaint.setStrokeWidth(barHeight);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setColor(isFocused() ? textFocusedColor : textNormalColor);
        textPaint.setTextSize(textSize);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        keySeekHandler = new KeySeekHandler(this);

        getImgWH();
        trackDrawable = getResources().getDrawable(R.drawable.seekbar_back_line);
        thumbDrawable = getResources().getDrawable(R.drawable.top_play_seek_point_normal);
        focusedThumbDrawable = getResources().getDrawable(R.drawable.top_play_seek_point_selected);
        // Padding comes from the thumb bitmap: half its width on the left, and its height plus 10
        // at the bottom.
        int left = (int) Math.ceil(bitmapWidth) / 2;
        int top = 0;
        int right = (int) Math.ceil(bitmapHeight) / 2;
        int bottom = (int) Math.ceil(bitmapHeight) + 10;
        setPadding(left, top, right, bottom);
    }

    public final void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Repeats a key seek every 50 ms while a D-pad key is held: message 0 moves back and message 1
     * moves forward. Before each step it picks the step size: 90 seconds once progress is more
     * than 900 from where the press began, otherwise 30. Example: a forward hold from 1000 reaches
     * 1010 on key down, then 1910 after 30 steps of 30. The next step sees a distance of 910 and
     * moves 90.
     */
    public static class KeySeekHandler extends Handler {
        public final WeakReference<LiveSeekView> viewRef;

        public KeySeekHandler(LiveSeekView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveSeekView view = viewRef.get();
            if (view == null) return;

            int startProgress = getKeyStartProgress(view);
            int progress = getProgress(view);
            if (startProgress != -1 && Math.abs(startProgress - progress) > 900) {
                setKeyStep(view, 90);
            } else {
                setKeyStep(view, 30);
            }

            switch (msg.what) {
                case 0:
                    seekBy(view, -getKeyStep(view));
                    sendEmptyMessageDelayed(0, 50);
                    break;
                case 1:
                    seekBy(view, +getKeyStep(view));
                    sendEmptyMessageDelayed(1, 50);
                    break;
            }
        }
    }

    /**
     * These static accessors let the static handler read and write the view's key state.
     */
    public static int getKeyStartProgress(LiveSeekView view) {
        return view.keyStartProgress;
    }

    public static int getProgress(LiveSeekView view) {
        return view.progress;
    }

    public static int getKeyStep(LiveSeekView view) {
        return view.keyStep;
    }

    public static int setKeyStep(LiveSeekView view, int i) {
        view.keyStep = i;
        return i;
    }

    public static void seekBy(LiveSeekView view, int delta) {
        view.adjustProgress(delta);
    }

    /**
     * Adds delta and clamps the result to 0..bufferedSeconds. When clamping leaves the value
     * unchanged, such as stepping left at 0, nothing is redrawn or reported. Example: progress 95,
     * buffered 100 and delta +10 give 100.
     */
    public final void adjustProgress(int delta) {
        int newProgress = progress + delta;
        if (newProgress > bufferedSeconds) {
            newProgress = bufferedSeconds;
        } else if (newProgress < 0) {
            newProgress = 0;
        }

        if (progress == newProgress) return;
        progress = newProgress;
        invalidate();

        if (seekListener != null) {
            seekListener.onProgressChanged();
        }
    }



    /**
     * Formats a second offset as clock time HH:mm:ss after startTime, reusing the shared date
     * object on each call.
     */
    public final String formatTime(int second) {
        date.setTime(progressToMillis(second));
        return DateUtils.getDateFormat("HH:mm:ss").format(date);
    }

    /**
     * Example: startTime 1,000,000 and progress 90 give 1,090,000 ms. Multiplying by 1000L keeps
     * the arithmetic in long.
     */
    public final long progressToMillis(int progress) {
        return startTime + progress * 1000L;
    }

    public void setTextFocused(boolean focused) {
        if (focused) {
            textPaint.setColor(textFocusedColor);
        } else {
            textPaint.setColor(textNormalColor);
        }
        invalidate();
    }

    public final void startDrag() {
        dragging = true;
    }

    /**
     * Reports only if progress has moved since the last report. The live-mode buffered end is sent
     * as 0, and any other position as its absolute time in milliseconds.
     */
    public final void endDrag() {
        dragging = false;
        if (seekListener != null && progress != lastReportedProgress) {
            if (progress == bufferedSeconds && liveMode) {
                seekListener.onSeekTo(0L);
            } else {
                seekListener.onSeekTo(progressToMillis(progress));
            }
            clearTouching();
            lastReportedProgress = progress;
        }
    }

    public final void clearTouching() {
        if (touching) {
            touching = false;
            invalidate();
        }
    }

    /**
     * Buffered time past the end is clamped to the end and turns live mode off, so the end is then
     * labelled with a time. Example: start 0, end 3,600,000 and buffer 3,600,000 give 3600 seconds
     * for each, and the bar stays live.
     */
    public void setTimeline(long start, long end, long buffer, long progress) {
        startTime = start;
        durationSeconds = (int) ((end - start) / 1000);
        bufferedSeconds = (int) ((buffer - start) / 1000);
        this.progress = (int) ((progress - start) / 1000);
        if (bufferedSeconds > durationSeconds) {
            bufferedSeconds = durationSeconds;
            liveMode = false;
        } else {
            liveMode = true;
        }
        bufferX = barLeft + (float) bufferedSeconds / durationSeconds * barWidth;
        // Treats the new position as already reported, so a release that does not move it sends no
        // seek.
        lastReportedProgress = this.progress;
        invalidate();
    }

    /**
     * Runs on touch down, and on a move once it passes the slop. It marks the bar pressed and
     * dragging, jumps to the touched point and stops the parent from taking the gesture.
     */
    public final void beginPress(MotionEvent event) {
        setPressed(true);
        startDrag();
        updateProgress(event);
        disallowParentIntercept();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setColor(barColor);
        trackDrawable.setBounds(new Rect((int) barLeft, (int) barTop, (int) barRight, (int) barTop + trackDrawable.getIntrinsicHeight()));
        trackDrawable.draw(canvas);

        strokePaint.setColor(barProgressColor);

        // Example: barLeft 20, barWidth 1000 and progress 30 of 120 seconds give thumbX 270.
        thumbX = this.barLeft + (float) progress / durationSeconds * barWidth;

        Drawable drawable = thumbDrawable;
        if (isFocused() || touching) {
            drawable = focusedThumbDrawable;
        }
        drawable.setBounds((int) barLeft, (int) barTop, (int) thumbX, (int) barTop + trackDrawable.getIntrinsicHeight());
        drawable.draw(canvas);

        if (isFocused() || touching) {
            strokePaint.setColor(focusCircleColor);
            canvas.drawCircle(thumbX, barTop + trackDrawable.getIntrinsicHeight() / 2, indicatorRadius, strokePaint);
        }

        String text = progress == bufferedSeconds && liveMode ? liveText : formatTime(progress);
        textHalfWidth = textPaint.measureText(text) / 2;
        indicatorCenterX = thumbX;
        // Near the left edge the label is left-aligned and shifted left by labelOffset. Near the
        // right edge it is right-aligned and shifted right. Otherwise it is centred on the thumb.
        if (thumbX - textHalfWidth < barLeft) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            indicatorCenterX -= labelOffset;
        } else if (thumbX + textHalfWidth > barRight) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            indicatorCenterX += labelOffset;
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        float drawX = indicatorCenterX - bitmapWidth / 2;
        float drawY = 0;
        if (drawX < 0) drawX = 0;

        Matrix matrix = new Matrix();
        matrix.postTranslate(drawX, drawY);

        canvas.drawText(text, indicatorCenterX, textBaseline, textPaint);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isEnabled()) return super.onKeyDown(keyCode, event);

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (progress <= 0) return true;
                // Auto-repeated key downs are swallowed while keyHeld is set, so only the handler
                // repeats. The handler starts 500 ms after the first press, and the first press
                // moves keyStep at once.
                if (keyHeld) return true;

                keyHeld = true;
                keyStartProgress = progress;
                keySeekHandler.removeCallbacksAndMessages(null);
                keySeekHandler.sendEmptyMessageDelayed(0, 500);
                adjustProgress(-keyStep);
                return true;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // At the buffered end, right does not move the thumb; in live mode it reports
                // onLiveEdgeReached instead.
                if (progress >= bufferedSeconds) {
                    if (liveMode && seekListener != null) {
                        seekListener.onLiveEdgeReached();
                    }
                    return true;
                }
                if (keyHeld) return true;

                keyHeld = true;
                keyStartProgress = progress;
                keySeekHandler.removeCallbacksAndMessages(null);
                keySeekHandler.sendEmptyMessageDelayed(1, 500);
                adjustProgress(keyStep);
                return true;

            // 禁止焦点向下切换
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!isEnabled()) return super.onKeyUp(keyCode, event);

        // Release stops the repetition, resets the key state to its starting values and reports
        // the final position once if it changed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            keySeekHandler.removeCallbacksAndMessages(null);
            keyHeld = false;
            keyStartProgress = -1;
            keyStep = 10;
            if (seekListener != null && progress != lastReportedProgress) {
                if (progress == bufferedSeconds && liveMode) {
                    seekListener.onSeekTo(0L);
                } else {
                    seekListener.onSeekTo(progressToMillis(progress));
                }
                clearTouching();
                lastReportedProgress = progress;
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (seekListener != null) {
                seekListener.onEnterPressed();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: width 1040 with padding 20 gives barLeft 20, barRight 1020 and barWidth 1000.
        // The bar sits edgePadding above the bottom.
        int paddingHorizontal = getWidth();
        int paddingVertical = getHeight();
        barWidth = paddingHorizontal - edgePadding * 2F;
        barTop = paddingVertical - edgePadding;
        barLeft = edgePadding;
        barRight = paddingHorizontal - edgePadding;
        bufferX = barLeft + (float) bufferedSeconds / durationSeconds * barWidth;

        // 根据字体度量计算文本在垂直方向 baseline 的坐标
        textPaint.getFontMetrics(fontMetrics);
        textBaseline = -fontMetrics.top - fontMetrics.bottom + textBottomMargin;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;

        // Marks the thumb as touched for drawing until a reported seek clears the mark.
        touching = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                beginPress(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateProgress(event);
                } else if (Math.abs(event.getX() - downX) > touchSlop) {
                    beginPress(event);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    updateProgress(event);
                    endDrag();
                    setPressed(false);
                } else {
                    startDrag();
                    updateProgress(event);
                    endDrag();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag();
                    setPressed(false);
                }
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * At or past bufferX the touch snaps to the buffered end, and at or left of barLeft it snaps
     * to 0. Between the two, progress scales linearly with x. Example: barLeft 20, barWidth 1000,
     * duration 120 and x 520 give 60.
     */
    public final void updateProgress(MotionEvent event) {
        int newProgress;
        float x = event.getX();
        if (x >= bufferX) {
            newProgress = bufferedSeconds;
        } else if (x <= barLeft) {
            newProgress = 0;
        } else {
            newProgress = (int) ((x - barLeft) / barWidth * durationSeconds);
        }

        if (progress == newProgress) return;
        progress = newProgress;
        invalidate();

        if (seekListener != null) {
            seekListener.onProgressChanged();
        }
    }

    public void setBarProgressColor(int progressColor) {
        this.barProgressColor = progressColor;
    }

    public void setIndicatorOuterColor(int indicatorOuterColor) {
        this.indicatorOuterColor = indicatorOuterColor;
    }

    public void setOnSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    /**
     * onSeekTo receives an absolute time in milliseconds, or 0 for the live edge.
     */
    public interface SeekListener {

        void onSeekTo(long progress);

        void onProgressChanged();

        void onEnterPressed();

        void onLiveEdgeReached();
    }
}
