/*
 * Draws a centred row of round dots, one of which marks the current position. Measuring sizes the
 * view to fit totalCount dots plus padding. onDraw recomputes the first dot's x from the actual
 * width on each pass. setCurrentIndex and setTotalIndex change the state and call invalidate to
 * redraw.
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tv.overseas.hltv.R;

public class Indicator extends View {
    /**
     * Read from index 0 of the Indicator styleable, with light gray as the default. onDraw uses it
     * for the dot at currentIndex.
     */
    public int inactiveColor;

    /**
     * Read from index 1 of the Indicator styleable, with white as the default. onDraw uses it for
     * every dot except the current one.
     */
    public int activeColor;

    /**
     * 指示count
     */
    public int totalCount;

    /**
     * 当前指示index
     */
    public int currentIndex;

    /**
     * 圆点直径
     */
    private static final float RECT_DIAMETER = 10;
    /**
     * 点间距
     */
    private static final float MARGIN = 10;
    public Paint paint;

    public int centerX;
    public int firstDotX;
    public int dotTopY;
    public int dotY;

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Indicator, defStyleAttr, 0);
        inactiveColor = typedArray.getColor(0, Color.LTGRAY);
        activeColor = typedArray.getColor(1, Color.WHITE);
        typedArray.recycle();
        totalCount = 5;
        currentIndex = 0;
        paint = new Paint();
    }

    public final int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Content height is one dot diameter plus vertical padding. EXACTLY takes the larger of
        // that and the given size, AT_MOST takes the smaller, and UNSPECIFIED keeps the content
        // height.
        result = (int) (getPaddingBottom() + RECT_DIAMETER + getPaddingTop());
        if (mode == MeasureSpec.EXACTLY) {
            result = Math.max(result, size);
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }

    public final int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Content width for n dots is one diameter plus (n - 1) steps of diameter plus margin.
        // With 5 dots that is 10 + 4 × 20 = 90 px before padding.
        result = (int) (getPaddingLeft() + getPaddingRight() + RECT_DIAMETER + (totalCount - 1) * (RECT_DIAMETER + MARGIN));
        if (mode == MeasureSpec.EXACTLY) {
            result = Math.max(result, size);
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int weight = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(weight, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth() / 2;
        dotTopY = getHeight() / 2 - ((int) RECT_DIAMETER / 2);
        dotY = getHeight() / 2 - ((int) RECT_DIAMETER / 2);
        // Centres the row on centerX: with 4 dots the first sits at centerX - 1.5 × 20 = centerX -
        // 30, and with 5 dots at centerX - 2 × 20 = centerX - 40.
        if (totalCount % 2 == 0) {
            firstDotX = centerX - (int) (((double) (totalCount - 1)) / 2.0d * (RECT_DIAMETER + MARGIN));
        } else {
            firstDotX = centerX - (totalCount / 2) * ((int) (RECT_DIAMETER + MARGIN));
        }

        paint.setAntiAlias(true);
        paint.setColor(activeColor);

        int dotX = firstDotX;
        for (int i = 0; i < totalCount; i++) {
            RectF outsideRound = new RectF(dotX - (RECT_DIAMETER / 2), dotY, dotX + (RECT_DIAMETER / 2), dotY + RECT_DIAMETER);
            if (i == currentIndex) {
                // 绘制选中圆点
                paint.setColor(inactiveColor);
                outsideRound = new RectF(dotX - (RECT_DIAMETER / 2), dotTopY, dotX + (RECT_DIAMETER / 2), dotTopY + RECT_DIAMETER);
            }
            canvas.drawOval(outsideRound, paint);
            // Restores the colour so that only the dot at currentIndex is drawn in inactiveColor.
            if (paint.getColor() == inactiveColor) {
                paint.setColor(activeColor);
            }
            // Each dot centre moves right by the diameter plus the margin, which is 20 px.
            dotX += RECT_DIAMETER + MARGIN;
        }
    }

    /**
     * There is no range check, so an index outside 0 to totalCount - 1 leaves no dot highlighted.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();
    }

    /**
     * 计数变化。
     */
    public void setTotalIndex(int totalCount) {
        final int count = this.totalCount;
        // Counts below 1 are ignored and the old count is kept.
        if (totalCount < 1) {
            return;
        }

        if (totalCount < count) {
            // When shrinking, an index at or beyond the new count moves back to the last dot:
            // index 4 with a new count of 4 becomes 3.
            if (currentIndex >= totalCount) {
                currentIndex = totalCount - 1;
            }
        }

        this.totalCount = totalCount;
        invalidate();
    }
}
