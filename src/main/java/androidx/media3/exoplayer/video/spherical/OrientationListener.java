package androidx.media3.exoplayer.video.spherical;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

import app.core.MatrixUtils;

/**
 * Turns rotation-vector readings into a display-aligned, recentered 4x4 rotation matrix plus a
 * roll angle, and passes both to every listener. Array tempMatrix is scratch space that
 * rotateAroundZ, recenter and extractRoll all overwrite.
 */
public final class OrientationListener implements SensorEventListener {

    public final Display display;
    public final Listener[] listeners;
    public final float[] deviceOrientationMatrix = new float[16];
    public final float[] tempMatrix = new float[16];
    public final float[] recenterMatrix = new float[16];
    public final float[] angles = new float[3];
    public boolean recenterMatrixComputed;

    public OrientationListener(Display display, Listener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    // Rotates the matrix by 90 degrees around the x axis.
    public static void rotateYToSky(float[] matrix) {
        Matrix.rotateM(matrix, 0, 90, 1, 0, 0);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(deviceOrientationMatrix, event.values);
        rotateAroundZ(deviceOrientationMatrix, display.getRotation());
        // Roll is read before the 90 degree x rotation and the recentering change the matrix.
        float roll = extractRoll(deviceOrientationMatrix);
        rotateYToSky(deviceOrientationMatrix);
        recenter(deviceOrientationMatrix);
        notifyListeners(deviceOrientationMatrix, roll);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Remaps the rotation matrix to the current display rotation.
    public void rotateAroundZ(float[] matrix, int deviceRotation) {
        int axisX;
        int axisY;
        // Any rotation other than the four Surface values throws.
        switch (deviceRotation) {
            case Surface.ROTATION_0: {
                return;
            }
            case Surface.ROTATION_90: {
                axisX = SensorManager.AXIS_Y;
                axisY = SensorManager.AXIS_MINUS_X;
                break;
            }
            case Surface.ROTATION_180: {
                axisX = SensorManager.AXIS_MINUS_X;
                axisY = SensorManager.AXIS_MINUS_Y;
                break;
            }
            case Surface.ROTATION_270: {
                axisX = SensorManager.AXIS_MINUS_Y;
                axisY = SensorManager.AXIS_X;
                break;
            }
            default: {
                throw new IllegalStateException();
            }
        }
        // remapCoordinateSystem needs separate input and output arrays, so the source is copied
        // into scratch first.
        System.arraycopy(matrix, 0, tempMatrix, 0, tempMatrix.length);
        SensorManager.remapCoordinateSystem(tempMatrix, axisX, axisY, matrix);
    }

    // Applies the heading correction captured from the first sensor reading.
    public void recenter(float[] rotationMatrix) {
        // The correction is computed once, from the first matrix seen, and reused for every later
        // event.
        if (!recenterMatrixComputed) {
            MatrixUtils.computeRecenterMatrix(recenterMatrix, rotationMatrix);
            recenterMatrixComputed = true;
        }
        // Copied because multiplyMM output must not share an array with its inputs. The result is
        // the incoming matrix times recenterMatrix.
        System.arraycopy(rotationMatrix, 0, tempMatrix, 0, tempMatrix.length);
        Matrix.multiplyMM(rotationMatrix, 0, tempMatrix, 0, recenterMatrix, 0);
    }

    // Returns the roll angle of the rotation matrix.
    public float extractRoll(float[] rotationMatrix) {
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X,
                SensorManager.AXIS_MINUS_Z, tempMatrix);
        // getOrientation fills azimuth, pitch and roll in radians, and index 2 is roll. This also
        // overwrites scratch tempMatrix.
        SensorManager.getOrientation(tempMatrix, angles);
        return angles[2];
    }

    public void notifyListeners(float[] rotationMatrix, float roll) {
        // Every listener gets the same array, which the next sensor event overwrites.
        for (Listener listener : listeners) {
            listener.onOrientationChange(rotationMatrix, roll);
        }
    }

    public interface Listener {
        void onOrientationChange(float[] rotationMatrix, float roll);
    }
}
