/*
 * Wraps another Drawable and forwards drawing, sizing, state, level, bounds, alpha, filters, tint
 * and hotspot calls to it, some through DrawableHelper. The wrapper registers itself as the
 * wrapped drawable's callback, so invalidation and scheduling requests from the inner drawable
 * come back out as requests on the wrapper. Most methods dereference `wrapped` directly, so a
 * wrapper whose drawable is null fails on nearly every call.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Holds the inner drawable that receives every forwarded call; it should be replaced through
     * setWrapped so the callback link stays correct.
     */
    public Drawable wrapped;

    public DrawableWrapper(final Drawable wrapped) {
        this.setWrapped(wrapped);
    }

    /**
     * Unhooks the old drawable's callback before linking the new one, so a swapped-out drawable
     * can no longer invalidate or schedule through this wrapper; passing null leaves the wrapper
     * with no inner drawable.
     */
    public void setWrapped(final Drawable wrapped) {
        final Drawable wrapped2 = this.wrapped;
        if (wrapped2 != null) {
            wrapped2.setCallback((Callback) null);
        }
        if ((this.wrapped = wrapped) != null) {
            wrapped.setCallback((Callback) this);
        }
    }

    public void draw(final Canvas canvas) {
        this.wrapped.draw(canvas);
    }

    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    public Drawable getCurrent() {
        return this.wrapped.getCurrent();
    }

    public int getIntrinsicHeight() {
        return this.wrapped.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return this.wrapped.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return this.wrapped.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return this.wrapped.getMinimumWidth();
    }

    public int getOpacity() {
        return this.wrapped.getOpacity();
    }

    public boolean getPadding(final Rect rect) {
        return this.wrapped.getPadding(rect);
    }

    public int[] getState() {
        return this.wrapped.getState();
    }

    public Region getTransparentRegion() {
        return this.wrapped.getTransparentRegion();
    }

    /**
     * Ignores which drawable asked and invalidates the wrapper itself, so whatever hosts the
     * wrapper redraws when the inner drawable changes.
     */
    public void invalidateDrawable(final Drawable drawable) {
        this.invalidateSelf();
    }

    public boolean isAutoMirrored() {
        return DrawableHelper.isAutoMirrored(this.wrapped);
    }

    public boolean isStateful() {
        return this.wrapped.isStateful();
    }

    public void jumpToCurrentState() {
        this.wrapped.jumpToCurrentState();
    }

    /**
     * Keeps the inner drawable's bounds equal to the wrapper's on every bounds change, so draw
     * paints into the same area.
     */
    public void onBoundsChange(final Rect bounds) {
        this.wrapped.setBounds(bounds);
    }

    public boolean onLevelChange(final int level) {
        return this.wrapped.setLevel(level);
    }

    /**
     * Re-posts the inner drawable's animation step as the wrapper's own, through the wrapper's
     * callback.
     */
    public void scheduleDrawable(final Drawable drawable, final Runnable runnable, final long n) {
        this.scheduleSelf(runnable, n);
    }

    public void setAlpha(final int alpha) {
        this.wrapped.setAlpha(alpha);
    }

    public void setAutoMirrored(final boolean b) {
        DrawableHelper.setAutoMirrored(this.wrapped, b);
    }

    public void setChangingConfigurations(final int changingConfigurations) {
        this.wrapped.setChangingConfigurations(changingConfigurations);
    }

    public void setColorFilter(final ColorFilter colorFilter) {
        this.wrapped.setColorFilter(colorFilter);
    }

    public void setDither(final boolean dither) {
        this.wrapped.setDither(dither);
    }

    public void setFilterBitmap(final boolean filterBitmap) {
        this.wrapped.setFilterBitmap(filterBitmap);
    }

    public void setHotspot(final float x, final float y) {
        DrawableHelper.setHotspot(this.wrapped, x, y);
    }

    public void setHotspotBounds(final int left, final int top, final int right, final int bottom) {
        DrawableHelper.setHotspotBounds(this.wrapped, left, top, right, bottom);
    }

    public boolean setState(final int[] array) {
        return this.wrapped.setState(array);
    }

    public void setTint(final int tintColor) {
        DrawableHelper.setTint(this.wrapped, tintColor);
    }

    public void setTintList(final ColorStateList list) {
        DrawableHelper.setTintList(this.wrapped, list);
    }

    public void setTintMode(final PorterDuff.Mode mode) {
        DrawableHelper.setTintMode(this.wrapped, mode);
    }

    public boolean setVisible(final boolean visible, final boolean restart) {
        // Uses the non-short-circuit | so both the wrapper and the inner drawable always update
        // visibility; it returns true if either reports a change.
        return super.setVisible(visible, restart) | this.wrapped.setVisible(visible, restart);
    }

    public void unscheduleDrawable(final Drawable drawable, final Runnable runnable) {
        this.unscheduleSelf(runnable);
    }
}
