/*
 * Converts between sRGB colors, CIE XYZ and CIE L* lightness, using the D65 white point and an
 * sRGB-to-XYZ matrix, with values on a 0–100 scale. colorToLightness goes from color to linear
 * channels, then to Y, then to L*. labLightnessToColor goes the other way: it builds a neutral XYZ
 * with the same value on all three axes, scales it by the white point and passes it to
 * XyzColorUtils. lightnessToY and yToLightness are inverses on the Y axis alone.
 */
package app.core;

import android.graphics.Color;

public final class LabColorConverter {
    // Constants for XYZ to LMS conversion
    public static final float[][] xyzToLmsMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    // Constants for LMS to XYZ conversion
    public static final float[][] lmsToXyzMatrix = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };

    // White point D65
    public static final float[] whitePointD65 = {95.047f, 100.0f, 108.883f};

    // Constants for sRGB to XYZ conversion
    public static final float[][] srgbToXyzMatrix = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };

    /**
     * Input below 1 returns black and above 99 returns white, both fully opaque.
     */
    public static int labLightnessToColor(float lightness) {
        if (lightness < 1f) {
            // Too dark: black
            return -16777216;
        } else if (lightness > 99f) {
            // Too light: white
            return -1;
        }

        // y is the L* helper value. Above L* = 8 its cube is the relative luminance; below it the
        // linear segment L / 903.2963 applies. Example: L = 50 gives y = 66 / 116 ≈ 0.569, whose
        // cube ≈ 0.184, so Y ≈ 18.4 with white at 100.
        float y = (lightness + 16f) / 116f;
        float l = lightness > 8f ? (y * y * y) : (lightness / 903.2963f);
        float x = (y * y * y) > 0.008856452f ? (y * y * y)
                : ((y * 116f - 16f) / 903.2963f);
        float z = (y * y * y) > 0.008856452f ? (y * y * y)
                : ((y * 116f - 16f) / 903.2963f);

        // Multiplying one shared value by each white-point component gives a neutral gray at the
        // requested lightness.
        float[] d65Whitepoint = whitePointD65;
        int rgb = XyzColorUtils.xyzToColor(x * d65Whitepoint[0], l * d65Whitepoint[1], z * d65Whitepoint[2]);
        return rgb;
    }

    public static float colorToLightness(int colorToCheck) {
        float labCoordinate = colorToY(colorToCheck);
        float l = yToLightness(labCoordinate);
        return l;
    }

    /**
     * Converts an y color metric to lightness.
     * <p>
     * This is an L* color metric conversion that works from 0-100.
     *
     * @param y the y color metric to convert.
     * @return the L* float value, 0-100.
     */
    public static float yToLightness( float y) {
        // Below the 0.008856452 threshold L* is linear in Y; above it a cube root is used.
        // Example: y = 18.42 normalizes to 0.1842, cbrt ≈ 0.569, 116 × 0.569 − 16 ≈ 50.
        float kappa = 903.2963f;
        float constant = 0.008856452f;
        float yNormalized = y / 100f;
        float l;
        if (yNormalized <= constant) {
            l = yNormalized * kappa;
        } else {
            float cubeRoot = (float) Math.cbrt(yNormalized);
            l = (116f * cubeRoot) - 16f;
        }
        return l;
    }

    /**
     * t = 0 gives start and t = 1 gives end; t is not clamped, so values outside 0..1 extrapolate.
     */
    public static float lerp(float start, float end, float t) {
        return start + t * (end - start);
    }

    public static float channelToLinear(int channel) {
        float sRgb = (float) channel / 255f;
        // Applies the inverse sRGB transfer curve with its 0.04045 threshold and scales to 0–100,
        // so channel 255 gives 100 and 0 gives 0.
        return (sRgb <= 0.04045f ? sRgb / 12.92f : (float) Math.pow((sRgb + 0.055f) / 1.055f, 2.4f)) * 100;
    }

    /**
     * Each output is one matrix row dotted with the linear RGB values; for white, Y comes out at
     * about 100.
     */
    public static float[] colorToXyz(int color) {
        float redLinear = channelToLinear(Color.red(color));
        float greenLinear = channelToLinear(Color.green(color));
        float blueLinear = channelToLinear(Color.blue(color));

        float[] finalMatrixResults = new float[3];
        float[][] xyzMatrix = srgbToXyzMatrix;
        finalMatrixResults[0] = xyzMatrix[0][0] * redLinear + xyzMatrix[0][1] * greenLinear + xyzMatrix[0][2] * blueLinear;
        finalMatrixResults[1] = xyzMatrix[1][0] * redLinear + xyzMatrix[1][1] * greenLinear + xyzMatrix[1][2] * blueLinear;
        finalMatrixResults[2] = xyzMatrix[2][0] * redLinear + xyzMatrix[2][1] * greenLinear + xyzMatrix[2][2] * blueLinear;

        return finalMatrixResults;
    }

    public static float colorToY(int color) {
        float redLinear = channelToLinear(Color.red(color));
        float greenLinear = channelToLinear(Color.green(color));
        float blueLinear = channelToLinear(Color.blue(color));

        // Only the Y row of the matrix is used, which is all a lightness calculation needs.
        float y =
                redLinear * srgbToXyzMatrix[1][0]
                        + greenLinear * srgbToXyzMatrix[1][1]
                        + blueLinear * srgbToXyzMatrix[1][2];

        return y;
    }

    public static float lightnessToY( float lightness) {
        float fy = 0f;
        // Inverse of yToLightness. Example: L = 100 gives (116 / 116)³ = 1, so Y = 100; at or
        // below 8 the linear segment is used instead.
        if (lightness > 8f) {
            double dLightness = lightness;
            double n = (dLightness + 16) / 116;
            n = Math.pow(n, 3);
            fy = (float) n;
        } else {
            fy = lightness / 903.2963f;
        }
        return fy * 100;
    }
}
