/*
 * Draws a bitmap, scaled to the view's height, as a horizontally scrolling strip behind the
 * layout's children, with extra copies so the width stays covered. The bitmap comes from a
 * drawable attribute or from setSrcBitmap, and is built once the view has a size, either in
 * onSizeChanged or directly in setSrcBitmap. The animation is a loop between scrollRunnable and
 * onDraw: the runnable shifts scrollOffset and invalidates, and each draw reposts the runnable
 * after 5 ms while scrolling is true.
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tv.overseas.hltv.R;

public class SrcScrollFrameLayout extends FrameLayout {
    /**
     * Horizontal shift in pixels. It only decreases from zero and is reset to zero once a whole
     * bitmap width has passed, so the drawn copies move right.
     */
    public float scrollOffset = 0;
    public int backgroundColor;
    public Paint paint;
    public int scrollMode;
    /**
     * Pixels moved per step. The constructor multiplies this 0.5 by the speed attribute, so the
     * default speed of 20 gives 10.
     */
    public float scrollSpeed = 0.5f;
    public Drawable srcDrawable;
    public Bitmap srcBitmap;
    public boolean scrolling;
    public Matrix matrix;

    public SrcScrollFrameLayout(Context context) {
        this(context, null, 0);
    }

    public SrcScrollFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SrcScrollFrameLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        // Attribute indices are read by position: 0 scrolling, 1 background color, 2 mode, 3
        // speed, 4 source drawable.
        TypedArray a = paramContext.getTheme().obtainStyledAttributes(paramAttributeSet, R.styleable.SrcScrollFrameLayout, paramInt, 0);
        int speed = a.getInteger(3, 20);
        this.scrollMode = a.getInteger(2, 0);
        this.scrollSpeed = (speed * this.scrollSpeed);
        this.srcDrawable = a.getDrawable(4);
        this.scrolling = a.getBoolean(0, true);
        this.backgroundColor = a.getColor(1, 0x0);
        a.recycle();
        // FrameLayout skips onDraw unless this flag is cleared, and the strip is drawn there.
        setWillNotDraw(false);
        this.paint = new Paint();
        this.paint.setColor(Color.BLACK);
        this.matrix = new Matrix();
    }

    /**
     * Keeps the aspect ratio with integer math: a 400x200 bitmap in a view measured 100 high
     * becomes 200x100. It needs a nonzero measured height and bitmap height.
     */
    public final Bitmap scaleToHeight(Bitmap paramBitmap) {
        int i = paramBitmap.getWidth();
        int j = paramBitmap.getHeight();
        int k = getMeasuredHeight();
        return Bitmap.createScaledBitmap(paramBitmap, i * k / j, k, true);
    }

    // Only horizontal scrolling is supported.
    public final boolean isVertical() {
        return false;
    }

    public void startScroll() {
        if (this.scrolling)
            return;
        this.scrolling = true;
        getHandler().postDelayed(this.scrollRunnable, 5L);
    }

    public void stopScroll() {
        if ((this.scrolling) && (this.scrollRunnable != null)) {
            this.scrolling = false;
            getHandler().removeCallbacks(this.scrollRunnable);
        }
    }

    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (srcBitmap == null)
                return;
            // At minus the bitmap width one full tile has passed, and the strip looks the same as
            // at zero, so it wraps before stepping. With width 200 and speed 10, the offset runs
            // 0, -10, ... -200, then 0 and -10 again.
            if (srcBitmap.getWidth() + scrollOffset <= 0.0f) {
                scrollOffset = 0.0f;
            }
            scrollOffset -= scrollSpeed;
            SrcScrollFrameLayout.this.invalidate();
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.srcBitmap == null)
            return;
        int bitmapWidth = this.srcBitmap.getWidth();
        getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        if (bitmapWidth + scrollOffset != 0) {
            matrix.reset();
            // The first copy is right-aligned at offset zero. With a view 1000 wide, bitmap 200
            // and offset -50, it lands at x 850 and runs past the right edge.
            matrix.postTranslate(measuredWidth - bitmapWidth - scrollOffset, 0);
            canvas.drawBitmap(this.srcBitmap, matrix, this.paint);
        }
        // Tile copies of the bitmap to fill the rest of the width
        if (bitmapWidth + scrollOffset < measuredWidth) {
            for (int k = 0; ; k++) {
                if (k >= this.tileCount)
                    break;
                matrix.reset();
                // Further copies step left one bitmap width each. In that example, k = 0 lands at
                // 650 and k = 5 at -350, so a tileCount of 6 reaches the left edge.
                matrix.postTranslate(measuredWidth - (k + 2) * bitmapWidth - scrollOffset, 0);
                canvas.drawBitmap(this.srcBitmap, matrix, this.paint);
            }
        }
        if (this.scrolling) {
            getHandler().postDelayed(this.scrollRunnable, 5L);
        }
    }

    public int tileCount = 0;

    @Override
    public void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        // Only a BitmapDrawable source is handled here. The bitmap is built just once, while
        // srcBitmap is still null and the view is visible with a nonzero size.
        if ((this.srcDrawable == null) || (!(this.srcDrawable instanceof BitmapDrawable)))
            return;
        if ((getVisibility() == View.GONE) || (paramInt1 == 0) || (paramInt2 == 0) || (this.srcBitmap != null))
            return;
        // A mutable ARGB_8888 copy is scaled. The copy is recycled afterwards unless scaling
        // returned that same object.
        Bitmap bitmap = ((BitmapDrawable) this.srcDrawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        this.srcBitmap = scaleToHeight(bitmap);
        this.tileCount = (getMeasuredWidth() / this.srcBitmap.getWidth() + 1);
        if (bitmap != this.srcBitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }

    public void setSrcBitmap(Bitmap bitmap) {
        // Before measurement the bitmap is kept as the source drawable and built in onSizeChanged.
        if (getMeasuredHeight() == 0) {
            this.srcDrawable = new BitmapDrawable(getResources(), bitmap);
            this.srcBitmap = null;
            return;
        }
        boolean scrolling = this.scrolling;
        if (scrolling) {
            stopScroll();
        }
        Bitmap bitmap1 = bitmap;
        // Input that is not RGB_565 is copied to RGB_565 before scaling. That intermediate copy is
        // recycled only when it is neither the caller's bitmap nor the scaled result, so the
        // caller's bitmap stays usable.
        if (bitmap1.getConfig() != Bitmap.Config.RGB_565) {
            bitmap1 = bitmap1.copy(Bitmap.Config.RGB_565, true);
        }
        this.srcBitmap = scaleToHeight(bitmap1);
        this.tileCount = ((isVertical() ? getMeasuredHeight() / this.srcBitmap.getHeight() : getMeasuredWidth() / this.srcBitmap.getWidth()) + 1);
        if (!bitmap.isRecycled()) {
            bitmap.isRecycled();
            System.gc();
        }
        if (bitmap1 != bitmap && bitmap1 != this.srcBitmap && !bitmap1.isRecycled()) {
            bitmap1.recycle();
            System.gc();
        }
        if (scrolling) {
            startScroll();
        }
        invalidate();
    }
}
