package app.core;

import android.opengl.Matrix;

/**
 * Matrix helpers of the spherical video view's orientation listener.
 */
public final class MatrixUtils {
    private MatrixUtils() {
    }

    /**
     * Writes to {@code recenterMatrix} the turn about the vertical (y) axis that takes away the
     * heading of {@code rotationMatrix} (column-major 4x4): the rotation times it looks ahead.
     */
    public static void computeRecenterMatrix(float[] recenterMatrix, float[] rotationMatrix) {
        Matrix.setIdentityM(recenterMatrix, 0);
        // The heading's sine and cosine, from the x and z parts of the rotated z axis.
        float sin = rotationMatrix[8];
        float cos = rotationMatrix[10];
        float length = (float) Math.sqrt(sin * sin + cos * cos);
        recenterMatrix[0] = cos / length;
        recenterMatrix[2] = sin / length;
        recenterMatrix[8] = -sin / length;
        recenterMatrix[10] = cos / length;
    }
}
