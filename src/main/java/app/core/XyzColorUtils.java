package app.core;

import androidx.core.graphics.ColorUtils;

/**
 * CIE XYZ (D65, 0..100) to an sRGB color int.
 */
public final class XyzColorUtils {
    private XyzColorUtils() {
    }

    public static int xyzToColor(double x, double y, double z) {
        return ColorUtils.XYZToColor(x, y, z);
    }
}
