/*
 * Draws a centred row of dots, one per item, with the dot at currentIndex in the selected color.
 * Colors come from styled attributes, defaulting to light gray and white. totalCount starts at 5
 * and currentIndex at 0. setTotalIndex and setCurrentIndex change them and call invalidate so
 * onDraw repaints. onMeasure sizes the view from the dot count and padding, while onDraw works out
 * dot positions from the actual width and height on each pass.
 */
package com.tv.overseas.hltv.sport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tv.overseas.hltv.sport.R;

public class Indicator extends View {

    public int selectedColor;
    public int unselectedColor;
    public int totalCount;
    public int currentIndex;
    public Paint paint;

    public int centerX;
    public int dotTop;
    public int selectedTop;
    public int startX;

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Indicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Indicator, defStyle, 0);
        selectedColor = a.getColor(R.styleable.Indicator_selectedColor, Color.LTGRAY);
        unselectedColor = a.getColor(R.styleable.Indicator_unselectedColor, Color.WHITE);
        a.recycle();
        totalCount = 5;
        currentIndex = 0;
        paint = new Paint();
    }

    public final int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Dots are 10 px tall, so the wanted height is 10 plus vertical padding. EXACTLY takes the
        // larger of that and the spec, AT_MOST takes the smaller, and UNSPECIFIED keeps it.
        result = 10 + getPaddingBottom() + getPaddingTop();
        if (specMode == MeasureSpec.EXACTLY) {
            result = Math.max(result, specSize);
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    public final int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Dot centres are 20 px apart and each dot is 10 px wide. With 5 dots this gives 10 + 4*20
        // = 90 plus horizontal padding.
        result = 10 + (totalCount - 1) * 20 + getPaddingLeft() + getPaddingRight();
        if (specMode == MeasureSpec.EXACTLY) {
            result = Math.max(result, specSize);
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        centerX = getWidth() / 2;
        selectedTop = getHeight() / 2 - 10 / 2;
        dotTop = getHeight() / 2 - 10 / 2;
        // startX is the centre of the first dot, placed so the row is centred. With 4 dots it is
        // centerX - 30 (1.5 gaps of 20), and with 5 dots it is centerX - 40.
        if (totalCount % 2 == 0) {
            startX = centerX - (int) (((totalCount - 1) * 1.0) / 2 * 20);
        } else {
            startX = centerX - (totalCount / 2) * 20;
        }
        paint.setAntiAlias(true);
        paint.setColor(unselectedColor);
        int tempStartX = startX;
        for (int i = 0; i < totalCount; i++) {
            RectF rect = new RectF(tempStartX - 10 / 2, dotTop, tempStartX + 10 / 2, dotTop + 10);
            // The selected dot uses the same box as the others because selectedTop equals dotTop.
            // Only its color differs, and that color is reset right after it is drawn.
            if (i == currentIndex) {
                paint.setColor(selectedColor);
                rect = new RectF(tempStartX - 10 / 2, selectedTop, tempStartX + 10 / 2, selectedTop + 10);
            }
            canvas.drawOval(rect, paint);
            if (paint.getColor() == selectedColor) {
                paint.setColor(unselectedColor);
            }
            tempStartX += 20;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * The index is not checked: a value outside 0..totalCount-1 leaves every dot drawn unselected.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        invalidate();
    }

    public void setTotalIndex(int index) {
        int oldCount = totalCount;
        // Counts below 1 are ignored. When shrinking, a currentIndex at or beyond the new count
        // is moved back to the last dot.
        if (index < 1) {
            return;
        }
        if (index < oldCount) {
            if (currentIndex >= index) {
                currentIndex = index - 1;
            }
        }
        totalCount = index;
        invalidate();
    }

}
