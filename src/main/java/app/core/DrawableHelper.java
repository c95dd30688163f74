/*
 * Each method passes its arguments unchanged to the matching Drawable method, with no API-level or
 * null check, so a null drawable throws NullPointerException inside the call.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * The drawable calls that {@link DrawableWrapper} hands on to the wrapped drawable.
 */
public final class DrawableHelper {
    /**
     * The private constructor keeps the class static-only, so it cannot be instantiated from
     * outside.
     */
    private DrawableHelper() {
    }

    public static boolean isAutoMirrored(Drawable drawable) {
        return drawable.isAutoMirrored();
    }

    public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }

    public static void setHotspot(Drawable drawable, float x, float y) {
        drawable.setHotspot(x, y);
    }

    public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
        drawable.setHotspotBounds(left, top, right, bottom);
    }

    /**
     * A single colour int is set here; setTintList sets per-state colours, and setTintMode sets
     * how either tint blends with the drawable.
     */
    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }
}
