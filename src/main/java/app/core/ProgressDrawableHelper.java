/*
 * Rebuilds a ProgressBar's drawables from its XML attributes so that bitmap images tile across a
 * rounded shape. applyAttributes reads the indeterminate and progress drawables, convertAnimation
 * handles frame animations, and tileDrawable recurses through wrappers and layer lists down to
 * each bitmap. tileDrawable keeps the first bitmap it meets in tileBitmap for getTileBitmap.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressDrawableHelper {

    /**
     * Order matters: applyAttributes reads index 0 as the indeterminate drawable and index 1 as
     * the progress drawable.
     */
    public static final int[] PROGRESS_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    public final ProgressBar progressBar;

    /**
     * The first bitmap tileDrawable meets; later bitmaps never replace it.
     */
    public Bitmap tileBitmap;

    /**
     * Copies one layer's gravity, size and insets; these LayerDrawable methods need API 23, so the
     * caller checks the SDK version first.
     */
    public static class LayerDrawableHelper {
        public static void copyLayerProperties(LayerDrawable src, LayerDrawable dest, int index) {
            dest.setLayerGravity(index, src.getLayerGravity(index));
            dest.setLayerWidth(index, src.getLayerWidth(index));
            dest.setLayerHeight(index, src.getLayerHeight(index));
            dest.setLayerInsetLeft(index, src.getLayerInsetLeft(index));
            dest.setLayerInsetRight(index, src.getLayerInsetRight(index));
            dest.setLayerInsetTop(index, src.getLayerInsetTop(index));
            dest.setLayerInsetBottom(index, src.getLayerInsetBottom(index));
            dest.setLayerInsetStart(index, src.getLayerInsetStart(index));
            dest.setLayerInsetEnd(index, src.getLayerInsetEnd(index));
        }
    }

    public ProgressDrawableHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final Shape getDrawableShape() {
        // The eight values are the x and y radii of the four corners, all 5 px, and the null
        // arguments mean no inner hole.
        float[] radii = {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
        return new RoundRectShape(radii, null, null);
    }

    public Bitmap getTileBitmap() {
        return this.tileBitmap;
    }

    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray obtainStyledAttributes = TintTypedArray.obtain(this.progressBar.getContext(), attrs, PROGRESS_ATTRS, defStyleAttr, 0);
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        if (drawable != null) {
            this.progressBar.setIndeterminateDrawable(convertAnimation(drawable));
        }
        Drawable drawable2 = obtainStyledAttributes.getDrawable(1);
        if (drawable2 != null) {
            // clip is false at the top level; inside a layer list, only progress and
            // secondaryProgress layers get clipped.
            this.progressBar.setProgressDrawable(tileDrawable(drawable2, false));
        }
        // Recycled only after both reads; the array must not be used after this call.
        obtainStyledAttributes.recycle();
    }

    /**
     * Returns a drawable in which every bitmap is drawn as a tiled rounded shape. Wrappers are
     * changed in place and returned as they are, layer lists are rebuilt as new LayerDrawables,
     * and any other non-bitmap drawable comes back unchanged.
     */
    public Drawable tileDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof WrapperDrawable) {
            WrapperDrawable wrapperDrawable = (WrapperDrawable) drawable;
            Drawable wrappedDrawable = wrapperDrawable.getWrappedDrawable();
            if (wrappedDrawable != null) {
                wrapperDrawable.setWrappedDrawable(tileDrawable(wrappedDrawable, clip));
            }
            return drawable;
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                // Clipping only these two layers lets their visible width follow the level while
                // the other layers stay full.
                drawableArr[i] = tileDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
            for (int i = 0; i < numberOfLayers; i++) {
                // Ids are copied so that the ProgressBar can still find its progress layers by id.
                layerDrawable2.setId(i, layerDrawable.getId(i));
                if (Build.VERSION.SDK_INT >= 23) {
                    LayerDrawableHelper.copyLayerProperties(layerDrawable, layerDrawable2, i);
                }
            }
            return layerDrawable2;
        } else if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        } else {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (this.tileBitmap == null) {
                this.tileBitmap = bitmap;
            }
            ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
            // Repeats horizontally and clamps vertically, so the image tiles along the bar and its
            // edge pixels stretch down.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            // Copying the color filter keeps the original tint.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // gravity 3 is Gravity.LEFT, orientation 1 is ClipDrawable.HORIZONTAL
            return clip ? new ClipDrawable(shapeDrawable, 3, 1) : shapeDrawable;
        }
    }

    /**
     * Rebuilds a frame animation with each frame tiled and clipped, and passes any other drawable
     * through. Each frame and the animation get level 10000, the highest drawable level, so the
     * clipped frames show at full width.
     */
    public final Drawable convertAnimation(Drawable drawable) {
        if (!(drawable instanceof AnimationDrawable)) {
            return drawable;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        int numberOfFrames = animationDrawable.getNumberOfFrames();
        AnimationDrawable animationDrawable2 = new AnimationDrawable();
        animationDrawable2.setOneShot(animationDrawable.isOneShot());
        for (int i = 0; i < numberOfFrames; i++) {
            Drawable tileDrawable = tileDrawable(animationDrawable.getFrame(i), true);
            tileDrawable.setLevel(10000);
            animationDrawable2.addFrame(tileDrawable, animationDrawable.getDuration(i));
        }
        animationDrawable2.setLevel(10000);
        return animationDrawable2;
    }
}
