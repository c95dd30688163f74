/*
 * Reads and writes the tint list, tint mode and button drawable of a CompoundButton across
 * platform levels. On API 21 and later the tint calls go to the nested TintApi21 methods, which
 * call the framework directly. Below that, they work only when the button implements
 * SupportCompoundButton; otherwise getters return null and setters do nothing. The drawable getter
 * uses the API 23 getter when it exists and otherwise reads a private framework field by
 * reflection, caching the Field in static state shared by all calls.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class ButtonTintHelper {
    /**
     * Cached reflective handle to the drawable field. It is null when the lookup failed or when a
     * read threw IllegalAccessException.
     */
    public static Field buttonDrawableField;
    /**
     * Set after the first lookup attempt, whether it succeeded or not, so later calls skip the
     * getDeclaredField search.
     */
    public static boolean fieldLookedUp;

    public static ColorStateList getButtonTintList(CompoundButton compoundButton) {
        if (Build.VERSION.SDK_INT >= 21) {
            return TintApi21.getButtonTintList(compoundButton);
        }
        // Below API 21, only buttons implementing SupportCompoundButton keep their own tint; plain
        // framework buttons give null.
        if (compoundButton instanceof SupportCompoundButton) {
            return ((SupportCompoundButton) compoundButton).getSupportButtonTintList();
        }
        return null;
    }

    public static void setButtonTintList(CompoundButton compoundButton, ColorStateList colorStateList) {
        if (Build.VERSION.SDK_INT >= 21) {
            TintApi21.setButtonTintList(compoundButton, colorStateList);
        } else if (compoundButton instanceof SupportCompoundButton) {
            ((SupportCompoundButton) compoundButton).setSupportButtonTintList(colorStateList);
        }
    }

    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        if (Build.VERSION.SDK_INT >= 23) {
            return DrawableApi23.getButtonDrawable(compoundButton);
        }
        // Older platforms have no getter, so the private field is read through reflection once.
        if (!fieldLookedUp) {
            try {
                Field declaredField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                buttonDrawableField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
            }
            // Marked even when the field is missing, so a failed lookup is not retried and later
            // calls go straight to returning null.
            fieldLookedUp = true;
        }
        Field field = buttonDrawableField;
        if (field != null) {
            try {
                return (Drawable) field.get(compoundButton);
            } catch (IllegalAccessException unused2) {
                // Dropping the cached field makes every later call on older platforms return null
                // instead of trying the access again.
                buttonDrawableField = null;
            }
        }
        return null;
    }

    public static void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode mode) {
        if (Build.VERSION.SDK_INT >= 21) {
            TintApi21.setButtonTintMode(compoundButton, mode);
        } else if (compoundButton instanceof SupportCompoundButton) {
            ((SupportCompoundButton) compoundButton).setSupportButtonTintMode(mode);
        }
    }

    public static PorterDuff.Mode getButtonTintMode(CompoundButton compoundButton) {
        if (Build.VERSION.SDK_INT >= 21) {
            return TintApi21.getButtonTintMode(compoundButton);
        }
        if (compoundButton instanceof SupportCompoundButton) {
            return ((SupportCompoundButton) compoundButton).getSupportButtonTintMode();
        }
        return null;
    }

    /**
     * Holds the calls that exist only from API 21; the outer methods reach it only after their SDK
     * check passes.
     */
    public static class TintApi21 {
        public static ColorStateList getButtonTintList(CompoundButton compoundButton) {
            return compoundButton.getButtonTintList();
        }

        public static void setButtonTintList(CompoundButton compoundButton, ColorStateList colorStateList) {
            compoundButton.setButtonTintList(colorStateList);
        }

        public static void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode mode) {
            compoundButton.setButtonTintMode(mode);
        }

        public static PorterDuff.Mode getButtonTintMode(CompoundButton compoundButton) {
            return compoundButton.getButtonTintMode();
        }
    }

    public static class DrawableApi23 {
        public static Drawable getButtonDrawable(CompoundButton compoundButton) {
            return compoundButton.getButtonDrawable();
        }
    }
}
