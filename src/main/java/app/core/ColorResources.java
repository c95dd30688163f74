/*
 * Passes a color state list lookup straight to ResourcesCompat, so ComplexColor reads color
 * resources against a theme through one place.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/**
 * Color resources read against a theme.
 */
public final class ColorResources {
    private ColorResources() {
    }

    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getColorStateList(resources, id, theme);
    }
}
