/*
 * Scales pixel sizes, margins, paddings and minimum dimensions from a 1920×1080 design baseline to
 * the current screen. The constructor measures the display once, treating the longer side as width
 * and the shorter as height, and derives a ratio per axis that scaleMode may then unify. scaleView
 * walks a view tree recursively, rewriting layout sizes, margins, padding and minimum sizes, and
 * tags each view so later passes leave it alone. One shared instance lives in a static field and
 * is created from the first context that asks.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.overseas.hltv.resource.R;

import java.lang.reflect.Field;

/**
 * 屏幕适配
 */
public class ScreenScaler {
    /**
     * Set by the first getInstance call; contexts passed later are ignored and the ratios stay as
     * computed unless computeScale runs again.
     */
    public static ScreenScaler instance;
    // 1：高度比例取宽度比例；2：宽度比例取高度比例
    public static int scaleMode = 1;
    public Context context;
    public float heightRatio;
    public boolean noHeightScale;
    public boolean noWidthScale;
    /**
     * Baseline defaults only until computeScale overwrites them with the real display sides.
     */
    public int screenLongSide = 1920;
    public int screenShortSide = 1080;
    public float widthRatio;

    public ScreenScaler(Context context) {
        // Starts unscaled; computeScale then sets the real flags and ratios from the context
        // passed in.
        this.noWidthScale = true;
        this.noHeightScale = true;
        this.widthRatio = 1.0F;
        this.heightRatio = 1.0F;
        computeScale(context);
        this.context = context;
    }

    public final int scaleHeight(int scaleValue) {
        if (this.noHeightScale) {
            return scaleValue;
        }
        int height = Math.round(scaleValue * this.heightRatio);
        // Keeps non-zero sizes from rounding to 0, e.g. 1 px at ratio 0.4 rounds to 0, so 1 is
        // returned.
        return height == 0 && scaleValue != 0 ? scaleValue : height;
    }

    /**
     * Only non-zero margins are changed, and each axis is skipped when its no-scale flag is set.
     */
    public final void scaleMargins(ViewGroup.MarginLayoutParams marginLayoutParams) {
        if ((marginLayoutParams == null) || (isNoScale())) {
            return;
        }
        if (!this.noWidthScale) {
            if (marginLayoutParams.leftMargin != 0) {
                marginLayoutParams.leftMargin = scaleWidth(marginLayoutParams.leftMargin);
            }
            if (marginLayoutParams.rightMargin != 0) {
                marginLayoutParams.rightMargin = scaleWidth(marginLayoutParams.rightMargin);
            }
        }
        if (!this.noHeightScale) {
            if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = scaleHeight(marginLayoutParams.topMargin);
            }
            if (marginLayoutParams.bottomMargin != 0) {
                marginLayoutParams.bottomMargin = scaleHeight(marginLayoutParams.bottomMargin);
            }
        }
    }

    public final void scalePadding(View view) {
        if ((view == null) || (isNoScale())) {
            return;
        }
        // All four paddings are read first and written back together by setPadding; only positive
        // values get scaled.
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        if (!this.noWidthScale) {
            if (paddingLeft > 0) {
                paddingLeft = scaleWidth(paddingLeft);
            }
            if (paddingRight > 0) {
                paddingRight = scaleWidth(paddingRight);
            }
            int minWidth = getViewMinWidth(view);
            if (minWidth > 0) {
                view.setMinimumWidth(scaleWidth(minWidth));
            }
            // TextView keeps its own minimum width apart from View's, so both are scaled.
            if ((view instanceof TextView)) {
                TextView textView = (TextView) view;
                int textMinWidth = getTextMinWidth(textView);
                if (textMinWidth > 0) {
                    textView.setMinWidth(scaleWidth(textMinWidth));
                }
            }
        }
        if (!this.noHeightScale) {
            if (paddingBottom > 0) {
                paddingBottom = scaleHeight(paddingBottom);
            }
            if (paddingTop > 0) {
                paddingTop = scaleHeight(paddingTop);
            }
            int minHeight = getViewMinHeight(view);
            if (minHeight > 0) {
                view.setMinimumHeight(scaleHeight(minHeight));
            }
            if ((view instanceof TextView)) {
                TextView textView = (TextView) view;
                int textMinHeight = getTextMinHeight(textView);
                if (textMinHeight > 0) {
                    textView.setMinHeight(scaleHeight(textMinHeight));
                }
            }
        }
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public final int scaleWidth(int scaleValue) {
        if (this.noWidthScale) {
            return scaleValue;
        }
        int scaleResult = Math.round(scaleValue * this.widthRatio);
        // Same zero guard as scaleHeight: a non-zero input never scales to 0.
        return (scaleResult == 0 && scaleValue != 0) ? scaleValue : scaleResult;
    }

    public static ScreenScaler getDefault() {
        if (instance == null) {
            // Uses the application context from AppContextHolder, so no caller context is needed.
            instance = getInstance(AppContextHolder.getAppContext());
        }
        return instance;
    }

    public static ScreenScaler getInstance() {
        return getDefault();
    }

    public static ScreenScaler getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenScaler(context);
        }
        return instance;
    }

    @SuppressLint({"NewApi"})
    public final Integer getTextMinHeight(TextView textView) {
        // On SDK 15 or lower the private field is read by reflection; if that fails the current
        // height is used instead.
        if (isLegacyDevice()) {
            try {
                Field field = TextView.class.getDeclaredField("mMinimum");
                return (Integer) ReflectUtils.getFieldValue(field, textView);
            } catch (Exception exception) {
                return Integer.valueOf(textView.getHeight());
            }
        }
        return Integer.valueOf(textView.getMinHeight());
    }

    @SuppressLint({"NewApi"})
    public final Integer getTextMinWidth(TextView textView) {
        if (isLegacyDevice()) {
            try {
                Field field = TextView.class.getDeclaredField("mMinWidth");
                return (Integer) ReflectUtils.getFieldValue(field, textView);
            } catch (Exception exception) {
            }

            // Before layout the width is 0, and scalePadding then skips the value because it only
            // scales positive minimums.
            return textView.getWidth();
        }

        return textView.getMinWidth();
    }

    @SuppressLint({"NewApi"})
    public final Integer getViewMinHeight(View view) {
        if (isLegacyDevice()) {
            try {
                Field field = View.class.getDeclaredField("mMinHeight");
                return (Integer) ReflectUtils.getFieldValue(field, view);
            } catch (Exception exception) {
                return Integer.valueOf(view.getHeight());
            }
        }
        return Integer.valueOf(view.getMinimumHeight());
    }

    @SuppressLint({"NewApi"})
    public final Integer getViewMinWidth(View view) {
        if (isLegacyDevice()) {
            try {
                Field field = View.class.getDeclaredField("mMinWidth");
                return (Integer) ReflectUtils.getFieldValue(field, view);
            } catch (Exception exception) {
                return Integer.valueOf(view.getWidth());
            }
        }
        return Integer.valueOf(view.getMinimumWidth());
    }

    /**
     * Example: a 1280×720 screen gives long side 1280 and short side 720, so widthRatio is 0.667;
     * with scaleMode 1 heightRatio becomes 0.667 too.
     */
    public final void computeScale(Context context) {
        DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(context);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        if (widthPixels <= heightPixels) {
            this.screenLongSide = heightPixels;
            this.screenShortSide = widthPixels;
        } else {
            this.screenLongSide = widthPixels;
            this.screenShortSide = heightPixels;
        }
        // Flags compare exact pixel counts: 1920×1200 sets noWidthScale but not noHeightScale, and
        // scaleMode 1 then forces heightRatio back to 1.0.
        this.noWidthScale = (this.screenLongSide == 1920);
        this.noHeightScale = (this.screenShortSide == 1080);
        if (!this.noWidthScale) {
            this.widthRatio = (1.0F * this.screenLongSide / 1920.0F);
        } else {
            this.widthRatio = 1.0F;
        }
        if (!this.noHeightScale) {
            this.heightRatio = (1.0F * this.screenShortSide / 1080.0F);
        } else {
            this.heightRatio = 1.0F;
        }
        // Mode 1 scales both axes by the width ratio and mode 2 by the height ratio; any other
        // value keeps independent ratios. The no-scale flags are not changed here.
        if (scaleMode == 1) {
            this.heightRatio = this.widthRatio;
        } else if (2 == scaleMode) {
            this.widthRatio = this.heightRatio;
        }
    }

    public final boolean isNoScale() {
        return (this.noWidthScale) && (this.noHeightScale);
    }

    public final boolean isLegacyDevice() {
        return DeviceUtils.getSdkVersion() <= 15;
    }

    public boolean isScaled(View view) {
        // An untagged view reads as not scaled.
        Boolean scaled = (Boolean) view.getTag(R.id.is_scale);
        return (scaled != null) && (scaled);
    }

    public void markScaled(View view, boolean scaled) {
        view.setTag(R.id.is_scale, Boolean.valueOf(scaled));
    }

    public final int scaleSize(float size) {
        // Negative sizes become 0, and the fraction is truncated before scaling, e.g. 10.7 is
        // handled as 10.
        if (size < 0.0F) {
            return 0;
        }
        if (isNoScale()) {
            return (int) size;
        }
        // Integer division: 1280×720 gives 0 and 0, so height is used; only cases such as
        // 2160×2160 (1 below 2) choose width.
        if (screenLongSide / 1920 >= screenShortSide / 1080) {
            return scaleHeight((int) size);
        }
        return scaleWidth((int) size);
    }

    public final int scale(int size) {
        return scaleSize(size);
    }

    public final View scaleView(View view) {
        // Tagged views are returned untouched, so repeated calls on the same tree never compound
        // the scaling.
        if ((view == null) || (isNoScale()) || (isScaled(view))) {
            return view;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if ((layoutParams != null)) {

            int height = layoutParams.height;
            int width = layoutParams.width;
            // Only positive sizes are scaled, so MATCH_PARENT and WRAP_CONTENT stay negative
            // constants.
            if ((height > 0) && (!this.noHeightScale)) {
                layoutParams.height = scaleHeight(height);
            }
            if ((width > 0) && (!this.noWidthScale)) {
                layoutParams.width = scaleWidth(width);
            }
            if ((layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                scaleMargins((ViewGroup.MarginLayoutParams) layoutParams);
            }
        }
        scalePadding(view);
        // Each child passes through the same checks, so a subtree already tagged as scaled is
        // skipped.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                scaleView(viewGroup.getChildAt(i));
            }
        }
        // The tag is set after children and padding are done; marking a view by hand beforehand
        // stops its whole subtree from being scaled.
        markScaled(view, true);
        return view;
    }
}
