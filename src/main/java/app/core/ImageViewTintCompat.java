package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

/**
 * Routes ImageView tint calls by API level. Below API 21, views that are not TintableImageView get
 * null from the getters and the setters do nothing.
 */
public class ImageViewTintCompat {

    public static class Api21Impl {

        public static ColorStateList getImageTintList(ImageView view) {
            return view.getImageTintList();
        }

        public static PorterDuff.Mode getImageTintMode(ImageView view) {
            return view.getImageTintMode();
        }

        public static void setImageTintList(ImageView view, ColorStateList tintList) {
            view.setImageTintList(tintList);
        }

        public static void setImageTintMode(ImageView view, PorterDuff.Mode mode) {
            view.setImageTintMode(mode);
        }
    }

    public static ColorStateList getImageTintList(ImageView imageView) {
        // Support the tint APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On L+, we just call through to the framework directly
            return Api21Impl.getImageTintList(imageView);
        } else if (imageView instanceof TintableImageView) {
            // If we're below API 21 and our target ImageView implements the
            // interface, just call the method directly
            return ((TintableImageView) imageView).getSupportImageTintList();
        }
        // Null here can mean the view does not support tinting, not only that no tint is set.
        return null;
    }

    public static PorterDuff.Mode getImageTintMode(ImageView imageView) {
        // Support the tint APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On L+, we just call through to the framework directly
            return Api21Impl.getImageTintMode(imageView);
        } else if (imageView instanceof TintableImageView) {
            // If we're below API 21 and our target ImageView implements the
            // interface, just call the method directly
            return ((TintableImageView) imageView).getSupportImageTintMode();
        }
        return null;
    }

    public static void setImageTintList(ImageView imageView,
                                        ColorStateList tintList) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On L+, we just call through to the framework directly
            Api21Impl.setImageTintList(imageView, tintList);

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                // On L, use `setImageDrawable(getDrawable())` to make the refresh
                Drawable imageDrawable = imageView.getDrawable();
                // The refresh runs only when a tint list is present and a drawable exists.
                // Otherwise the drawable is left untouched.
                boolean hasImageTint = Api21Impl.getImageTintList(imageView) != null;
                if (imageDrawable != null && hasImageTint) {
                    if (imageDrawable.isStateful()) {
                        // The drawable state is synced first so that a stateful tint picks the
                        // color for the view's current state.
                        imageDrawable.setState(imageView.getDrawableState());
                    }
                    imageView.setImageDrawable(imageDrawable);
                }
            }
        } else if (imageView instanceof TintableImageView) {
            // If we're below API 21 and our target ImageView implements the
            // interface, just call the method directly
            ((TintableImageView) imageView).setSupportImageTintList(tintList);
        }
    }

    public static void setImageTintMode(ImageView imageView,
                                        PorterDuff.Mode tintMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On L+, we just call through to the framework directly
            Api21Impl.setImageTintMode(imageView, tintMode);

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                // On L, use `setImageDrawable(getDrawable())` to make the refresh
                Drawable imageDrawable = imageView.getDrawable();
                // This checks the tint list, not the mode, so on API 21 a mode change without a
                // tint list does not trigger the refresh.
                boolean hasImageTint = Api21Impl.getImageTintList(imageView) != null;
                if (imageDrawable != null && hasImageTint) {
                    if (imageDrawable.isStateful()) {
                        imageDrawable.setState(imageView.getDrawableState());
                    }
                    imageView.setImageDrawable(imageDrawable);
                }
            }
        } else if (imageView instanceof TintableImageView) {
            // If we're below API 21 and our target ImageView implements the
            // interface, just call the method directly
            ((TintableImageView) imageView).setSupportImageTintMode(tintMode);
        }
    }

}
