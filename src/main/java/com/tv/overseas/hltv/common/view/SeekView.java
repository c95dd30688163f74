/*
 * A hand-drawn horizontal seek bar made of a background drawable, a progress drawable that
 * switches to a focus variant while the view is focused or touched, a thumb circle, and a time
 * label above the thumb. Progress is an integer that key and touch updates keep between 0 and
 * limitValue. It is mapped to pixels against maxValue, and the label shows startTime plus progress
 * seconds through DateUtils, or indicatorText when progress sits at the limit. Left and right keys
 * step by stepAmount and, when held, hand repeated stepping to SeekHandler, which speeds up as the
 * hold moves further. Touch sets progress straight from the x position, and the geometry computed
 * in onSizeChanged is shared by onDraw and the touch code.
 */
package com.tv.overseas.hltv.common.view;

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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.tv.overseas.hltv.common.R;

import java.lang.ref.WeakReference;
import java.util.Date;

import app.core.DateUtils;
import app.core.ScreenScaler;

public class SeekView extends View {
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Progress at the moment a left/right key went down, or -1 while no key is held; SeekHandler
     * compares it with current progress to choose the step size.
     */
    public int pendingProgress = -1;
    /**
     * Change per step: 10 for the first press, then 30 or 90 as set by SeekHandler while held, and
     * back to 10 on key up.
     */
    public int stepAmount = 10;
    /**
     * Full-scale value: progress / maxValue is the fraction of barWidth, so it must not be 0,
     * since onSizeChanged and onDraw both divide by it.
     */
    public int maxValue;
    public int progressValue;
    public final int backgroundColor;
    public final int outerColor;
    public final int innerColor;
    public int progressColor;
    public final String indicatorText;
    public final int normalTextColor;
    public final int focusedTextColor;
    public final int labelOffset;
    public final int textOffset;
    public final Drawable progressDrawable;
    public final Drawable backgroundDrawable;
    public final Drawable focusProgressDrawable;
    public final SeekHandler seekHandler;
    public final int touchSlop;
    public final Date timestamp = new Date();
    public int scale = 1;
    /**
     * Base time in milliseconds to which progress, read as seconds, is added for the label.
     */
    public long startTime;
    public boolean seekable = true;
    /**
     * True from the first left/right key-down until its key-up, so auto-repeated key-down events
     * don't restart the handler.
     */
    public boolean repeating = false;
    /**
     * Set for the length of a touch gesture; onDraw uses it to show the focus progress drawable.
     */
    public boolean touching = false;
    public int outerRadius;
    public int innerRadius;
    /**
     * barLeft, barRight, barTop and barWidth are set in onSizeChanged and read by onDraw and the
     * touch mapping.
     */
    public float barLeft;
    public float barRight;
    public float barTop;
    public float barWidth;
    public boolean useIndicatorText = true;
    public float thumbX;
    public float textBaseline;
    public float textWidth;
    public float textX;
    /**
     * Highest reachable progress, which may be below maxValue; addProgress and touch updates clamp
     * to it, and limitX is its pixel position.
     */
    public int limitValue;
    public float limitX;
    public Bitmap iconBitmap;
    public float imageWidth;
    public float imageHeight;
    public boolean showVip = false;
    public Runnable longPressRunnable = null;
    public Handler longHandler = null;
    public boolean payMovie = false;
    /**
     * X of the last ACTION_DOWN, used to compare later moves against touchSlop.
     */
    public float downX;
    /**
     * True while a touch gesture is adjusting progress; set in startTouch and cleared on up or
     * cancel.
     */
    public boolean dragging;
    public Context context;


    public SeekView(Context context) {
        this(context, null, 0);
    }

    private Bitmap getVipIc() {

        Resources resources = getContext().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_seek_logo);

        return bitmap;
    }

    private Bitmap getBgIc() {

        Resources resources = getContext().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_seek_top);

        return bitmap;
    }

    private void getImgWH() {
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_seek_top);
        imageWidth = iconBitmap.getWidth();
        imageHeight = iconBitmap.getHeight();
    }

    /**
     * Created lazily on the main looper and reused, so postLongPress and cancelLongPress act on
     * the same queue.
     */
    private Handler getLongHandler() {
        if (longHandler == null) {
            longHandler = new Handler(Looper.getMainLooper());
        }
        return longHandler;
    }

    /**
     * The same Runnable instance is kept so removeCallbacks matches the one that was posted.
     */
    private Runnable getLongRun() {
        if (longPressRunnable == null) {
            longPressRunnable = new Runnable() {
                @Override
                public void run() {
                    triggerLongClick(SeekView.this);
                }
            };
        }
        return longPressRunnable;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!this.isEnabled()) {
            return super.onKeyDown(keyCode, event);
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // At zero a left press is consumed without starting the repeat loop.
                if (progressValue <= 0) {
                    return true;
                }
                // Holding a key sends repeated ACTION_DOWN events; this guard lets only the first
                // one step and schedule.
                if (repeating) return true;
                repeating = true;
                // Records the starting point so SeekHandler can measure how far the hold has
                // moved.
                pendingProgress = progressValue;
                // Clears any pending backward or forward message so only one repeat loop runs.
                seekHandler.removeCallbacksAndMessages(null);
                // After 500 ms of holding, SeekHandler takes over with a step every 50 ms.
                seekHandler.sendEmptyMessageDelayed(SeekHandler.MSG_SEEK_BACKWARD, 500);
                addProgress(-stepAmount);
                return true;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // There is no upper check here: at the limit addProgress makes no change, but the
                // repeat loop still starts.
                if (repeating) return true;
                repeating = true;
                pendingProgress = progressValue;
                seekHandler.removeCallbacksAndMessages(null);
                seekHandler.sendEmptyMessageDelayed(SeekHandler.MSG_SEEK_FORWARD, 500);
                addProgress(stepAmount);
                return true;

            // Up is consumed here, while down returns false and stays unhandled by this view.
            case KeyEvent.KEYCODE_DPAD_UP:
                return true;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Starts the 400 ms long-press timer; key up on center or enter removes it.
                postLongPress();
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_DPAD_DOWN:
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!this.isEnabled()) {
            return super.onKeyUp(keyCode, event);
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Releasing either horizontal key stops repeat stepping, clears the start point
                // and restores the first-press step of 10.
                seekHandler.removeCallbacksAndMessages(null);
                repeating = false;
                pendingProgress = -1;
                stepAmount = 10;
                return true;

            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                cancelLongPress();
                return super.onKeyUp(keyCode, event);

            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    public final void postLongPress() {
        try {
            getLongHandler().postDelayed(getLongRun(), 400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void cancelLongPress() {
        try {
            getLongHandler().removeCallbacks(getLongRun());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps progressValue + delta to the range 0 to limitValue and redraws only on change.
     * Example: progress 95, limit 100, delta 10 gives 105, which is clamped to 100.
     */
    public final void addProgress(int delta) {
        int newProgress = progressValue + delta;
        if (newProgress > limitValue) {
            newProgress = limitValue;
        } else {
            if (newProgress < 0) {
                newProgress = 0;
            }
        }

        // Skipping unchanged values avoids redundant invalidates while a held key sits at either
        // end.
        if (progressValue == newProgress) {
            return;
        }

        progressValue = newProgress;
        invalidate();
    }

    /**
     * Maps touch x to progress: at or right of limitX gives limitValue, at or left of barLeft
     * gives 0, and otherwise the fraction of barWidth times maxValue, truncated. Example: barLeft
     * 20, barWidth 1000, maxValue 100 and x 270 give 0.25, so progress 25.
     */
    public final void updateProgressFromTouch(MotionEvent event) {
        float touchX = event.getX();
        int newProgress;

        if (touchX >= limitX) {
            newProgress = limitValue;
        } else if (touchX <= barLeft) {
            newProgress = 0;
        } else {
            float ratio = (touchX - barLeft) / barWidth;
            newProgress = (int) (ratio * maxValue);
        }

        if (progressValue == newProgress) {
            return;
        }

        progressValue = newProgress;
        invalidate();
    }

    /**
     * Marks the view pressed, enters dragging, applies the touch position, and stops ancestors
     * from intercepting the rest of the gesture.
     */
    public final void startTouch(MotionEvent event) {
        this.setPressed(true);
        beginDrag();
        updateProgressFromTouch(event);
        disallowParentIntercept();
    }

    public final void beginDrag() {
        dragging = true;
    }

    public final void endDrag() {
        dragging = false;
    }

    public final void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * These static accessors let the static SeekHandler read and change view state through its
     * weak reference.
     */
    public static int getPendingProgress(SeekView view) {
        return view.pendingProgress;
    }

    public static void scrollProgress(SeekView view, int delta) {
        view.addProgress(delta);
    }

    public static int setStepAmount(SeekView view, int amount) {
        view.stepAmount = amount;
        return amount;
    }

    public static LongClickListener triggerLongClick(SeekView view) {
        return null;
    }

    public void getProgress() {
    }

    public static int getStepAmount(SeekView view) {
        return view.stepAmount;
    }

    public static int getProgressValue(SeekView view) {
        return view.progressValue;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // The bar is inset by one outer radius on each side so the thumb circle fits at both ends.
        barWidth = viewWidth - 2 * outerRadius;
        // barTop sits one outer radius plus a scaled 10 above the bottom edge.
        barTop = viewHeight - outerRadius - ScreenScaler.getDefault().scaleHeight(10);
        barLeft = outerRadius;
        barRight = viewWidth - outerRadius;

        // Example: width 1040, outerRadius 20, limit 80 and max 100 give barLeft 20, barWidth 1000
        // and limitX 820; limitX is fixed here, so it reflects limitValue as of the last size
        // change.
        limitX = barLeft + (float) limitValue / maxValue * barWidth;

        textPaint.getFontMetrics(fontMetrics);
        // fontMetrics.top is negative, so -top pushes the baseline down to clear the tallest
        // glyphs; subtracting bottom pulls it back up, and textOffset adds the scaled gap.
        textBaseline = -fontMetrics.top - fontMetrics.bottom + textOffset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        barPaint.setColor(backgroundColor);
        // The background spans the full bar at the drawable's intrinsic height; that height also
        // sizes the progress bar and centres the thumb.
        backgroundDrawable.setBounds(
            new Rect((int) barLeft, (int) barTop, (int) barRight,
                (int) barTop + backgroundDrawable.getIntrinsicHeight()));
        backgroundDrawable.draw(canvas);

        barPaint.setColor(progressColor);
        float progressRatio = (float) progressValue / maxValue;
        // thumbX is recomputed on each draw and also anchors the label.
        thumbX = barLeft + progressRatio * barWidth;

        Drawable progressBar = progressDrawable;
        // Focus or an active touch switches to the focused progress drawable.
        if (this.isFocused() || this.touching) {
            progressBar = focusProgressDrawable;
        }

        progressBar.setBounds(new Rect((int) barLeft, (int) barTop, (int) thumbX,
            (int) barTop + backgroundDrawable.getIntrinsicHeight()));
        progressBar.draw(canvas);

        barPaint.setColor(innerColor);
        // The thumb is a circle of innerRadius at thumbX, centred vertically on the bar.
        canvas.drawCircle(thumbX, barTop + backgroundDrawable.getIntrinsicHeight() / 2, innerRadius, barPaint);

        String text;

        // When useIndicatorText is set, the fixed indicatorText replaces the time at the limit; an
        // empty result, such as a missing indicatorText attribute, draws no label.
        if (progressValue == limitValue && useIndicatorText) {
            text = indicatorText;
        } else {
            text = formatTime(progressValue);
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Holds half the label width, used to check overflow past either bar end.
        textWidth = textPaint.measureText(text) / 2;
        textX = thumbX;
        textPaint.setColor(Color.WHITE);

        // Near the left end the label is left-aligned at the thumb and shifted left by
        // labelOffset, near the right end it is right-aligned and shifted right, and elsewhere it
        // is centred. Example: thumbX 40, half width 50 and barLeft 20 give 40 - 50 < 20, so it is
        // left-aligned.
        if (thumbX - textWidth < barLeft) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            textX -= labelOffset;
        } else if (thumbX + textWidth > barRight) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textX += labelOffset;
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        float textStartX = textX - imageWidth / 2;
        if (textStartX < 0) {
            textStartX = 0;
        }

        Matrix matrix = new Matrix();
        matrix.postTranslate(textStartX, 0);
        canvas.drawText(text, textX, textBaseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the touch goes to other handlers.
        if (!isEnabled()) return false;
        // Set for every event and cleared on up or cancel, so the focus drawable shows for the
        // whole gesture.
        touching = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down records downX and starts dragging at once, so progress jumps to the touched
                // point immediately.
                downX = event.getX();
                startTouch(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateProgressFromTouch(event);
                } else {
                    float deltaX = Math.abs(event.getX() - downX);
                    if (deltaX > touchSlop) {
                        startTouch(event);
                    }
                }
                break;

            // Up applies the final position; when not dragging, it makes a one-shot jump to the
            // release point.
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    updateProgressFromTouch(event);
                    endDrag();
                    this.setPressed(false);
                } else {
                    beginDrag();
                    updateProgressFromTouch(event);
                    endDrag();
                }
                touching = false;
                invalidate();
                break;

            // Cancel ends the drag without applying the last position, but still redraws to drop
            // the focus drawable.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag();
                    this.setPressed(false);
                }
                touching = false;
                invalidate();
                break;
        }

        // Returns true for every action while enabled, so this view keeps the whole gesture.
        return true;
    }

    public void setPayMovie(boolean payMovie) {
        this.payMovie = payMovie;
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
    }

    public final String formatTime(int progress) {
        long positionMillis = getPositionMillis(progress);
        return DateUtils.format(positionMillis);
    }

    /**
     * Progress counts seconds: startTime 0 and progress 90 give 90000 ms.
     */
    public final long getPositionMillis(int progress) {
        return startTime + progress * 1000;
    }

    public void setLongClick(LongClickListener listener) {

    }

    public void setOnSeekListener(OnSeekListener listener) {

    }

    /**
     * Runs on the main looper and holds the view weakly; once the view is collected, messages
     * return early without reposting, which ends the loop.
     */
    public static class SeekHandler extends Handler {
        private static final int MSG_SEEK_BACKWARD = 0;
        private static final int MSG_SEEK_FORWARD = 1;
        public final WeakReference<SeekView> seekViewRef;

        public SeekHandler(SeekView seekView) {
            super(Looper.getMainLooper());
            this.seekViewRef = new WeakReference<>(seekView);
        }

        @Override
        public void handleMessage(Message msg) {
            SeekView seekView = seekViewRef.get();
            if (seekView == null) {
                return;
            }

            int pendingProgress = getPendingProgress(seekView);
            int currentProgress = getProgressValue(seekView);

            // Example: press at 1000 and hold forward; steps are 30 until progress is more than
            // 500 away from 1000, then 90. A pendingProgress of -1 means no hold is recorded and
            // gives 30.
            if (pendingProgress != -1 && Math.abs(pendingProgress - currentProgress) > 500) {
                setStepAmount(seekView, 90);
            } else {
                setStepAmount(seekView, 30);
            }

            switch (msg.what) {
                case MSG_SEEK_BACKWARD:
                    scrollProgress(seekView, -getStepAmount(seekView));
                    // Reposts itself every 50 ms until the key handlers call
                    // removeCallbacksAndMessages or the view is gone.
                    sendEmptyMessageDelayed(MSG_SEEK_BACKWARD, 50);
                    break;

                case MSG_SEEK_FORWARD:
                    scrollProgress(seekView, getStepAmount(seekView));
                    sendEmptyMessageDelayed(MSG_SEEK_FORWARD, 50);
                    break;
            }
        }
    }

    public SeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface OnSeekListener {
    }

    public SeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeekView);
        // Max and limit both default to 100 when the XML omits them.
        maxValue = typedArray.getInt(R.styleable.SeekView_barMaxValue, 100);
        limitValue = typedArray.getInt(R.styleable.SeekView_barLimitValue, 100);
        progressValue = typedArray.getColor(R.styleable.SeekView_barProgressValue, 0);

        int strokeWidth = typedArray.getDimensionPixelSize(R.styleable.SeekView_barSize, 10);
        progressColor = typedArray.getColor(R.styleable.SeekView_barProgressColor, Color.RED);
        backgroundColor = typedArray.getColor(R.styleable.SeekView_barBackgroundColor, Color.GRAY);

        innerColor = typedArray.getColor(R.styleable.SeekView_indicatorInnerColor, Color.WHITE);
        outerColor = typedArray.getColor(R.styleable.SeekView_indicatorOuterColor, Color.RED);

        innerRadius = typedArray.getDimensionPixelSize(R.styleable.SeekView_indicatorInnerRadius, 10);
        outerRadius = typedArray.getDimensionPixelSize(R.styleable.SeekView_indicatorOuterRadius, 20);

        indicatorText = typedArray.getString(R.styleable.SeekView_indicatorText);
        int textSize = typedArray.getDimensionPixelSize(R.styleable.SeekView_indicatorTextSize, 30);

        normalTextColor = typedArray.getColor(R.styleable.SeekView_indicatorNormalTextColor, Color.WHITE);
        focusedTextColor = typedArray.getColor(R.styleable.SeekView_indicatorFocusedTextColor, Color.WHITE);

        typedArray.recycle();

        ScreenScaler scaler = ScreenScaler.getDefault();
        // Stroke, radii and text size are read as pixels and then passed once through the screen
        // scaler here.
        int scaledStrokeWidth = scaler.scaleHeight(strokeWidth);
        innerRadius = scaler.scaleWidth(innerRadius);
        outerRadius = scaler.scaleWidth(outerRadius);
        int scaledTextSize = scaler.scaleSize(textSize);

        Resources resources = getResources();
        labelOffset = scaler.scaleWidth((int) resources.getDimension(R.dimen.p_12));
        textOffset = scaler.scaleHeight((int) resources.getDimension(R.dimen.p_15));

        barPaint.setStrokeWidth(scaledStrokeWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.WHITE);

        textPaint.setTextSize(scaledTextSize);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The platform touch slop lets onTouchEvent tell a deliberate horizontal move from jitter.
        touchSlop = configuration.getScaledTouchSlop();

        seekHandler = new SeekHandler(this);

        // Loads the top icon only to read its width and height for the padding below.
        getImgWH();

        progressDrawable = getResources().getDrawable(R.drawable.bg_live_seekbar_process);
        backgroundDrawable = getResources().getDrawable(R.drawable.bg_live_seek_bg);
        focusProgressDrawable = getResources().getDrawable(R.drawable.bg_live_seekbar_process_focus);

        // Padding is half the icon width on the left, half the icon height on the right, and the
        // full icon height plus 10 at the bottom, with sizes rounded up before halving.
        setPadding((int) Math.ceil(imageWidth) / 2, 0, (int) Math.ceil(imageHeight) / 2, (int) Math.ceil(imageHeight) + 10);
    }

    public interface LongClickListener {
    }
}
