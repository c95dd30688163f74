package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;

/**
 * A color attribute's value: a plain color, or the color resource it names.
 */
public final class ComplexColor {
    public final ColorStateList colors;

    public ComplexColor(ColorStateList colors) {
        this.colors = colors;
    }

    public static ComplexColor fromColor(int color) {
        return new ComplexColor(ColorStateList.valueOf(color));
    }

    /**
     * The color resource {@code id}, or null when there is no such color.
     */
    public static ComplexColor inflate(Resources resources, int id, Resources.Theme theme) {
        try {
            ColorStateList colors = ColorResources.getColorStateList(resources, id, theme);
            return colors == null ? null : new ComplexColor(colors);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
