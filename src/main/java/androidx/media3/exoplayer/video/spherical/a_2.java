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
 * roll angle, and passes both to every listener. Array b is scratch space that d, c and a all
 * overwrite.
 */
public final class a_2 implements SensorEventListener {

    public final Display e;
    public final a_3[] f;
    public final float[] a = new float[16];
    public final float[] b = new float[16];
    public final float[] c = new float[16];
    public final float[] d = new float[3];
    public boolean g;

    public a_2(Display display, a_3... listeners) {
        this.e = display;
        this.f = listeners;
    }

    // Rotates the matrix by 90 degrees around the x axis.
    public static void e(float[] matrix) {
        Matrix.rotateM(matrix, 0, 90, 1, 0, 0);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(a, event.values);
        d(a, e.getRotation());
        // Roll is read before the 90 degree x rotation and the recentering change the matrix.
        float roll = a(a);
        e(a);
        c(a);
        b(a, roll);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Remaps the rotation matrix to the current display rotation.
    public void d(float[] matrix, int deviceRotation) {
        int axisX;
        int axisY;
        // The numbers are SensorManager axis constants for remapCoordinateSystem. Any rotation
        // other than the four Surface values throws.
        switch (deviceRotation) {
            case Surface.ROTATION_0: {
                return;
            }
            case Surface.ROTATION_90: {
                axisX = 2;
                axisY = 129;
                break;
            }
            case Surface.ROTATION_180: {
                axisX = 129;
                axisY = 130;
                break;
            }
            case Surface.ROTATION_270: {
                axisX = 130;
                axisY = 1;
                break;
            }
            default: {
                throw new IllegalStateException();
            }
        }
        // remapCoordinateSystem needs separate input and output arrays, so the source is copied
        // into scratch first.
        System.arraycopy(matrix, 0, b, 0, b.length);
        SensorManager.remapCoordinateSystem(b, axisX, axisY, matrix);
    }

    // Applies the heading correction captured from the first sensor reading.
    public void c(float[] rotationMatrix) {
        // The correction is computed once, from the first matrix seen, and reused for every later
        // event.
        if (!g) {
            MatrixUtils.computeRecenterMatrix(c, rotationMatrix);
            g = true;
        }
        // Copied because multiplyMM output must not share an array with its inputs. The result is
        // the incoming matrix times c.
        System.arraycopy(rotationMatrix, 0, b, 0, b.length);
        Matrix.multiplyMM(rotationMatrix, 0, b, 0, c, 0);
    }

    // Returns the roll angle of the rotation matrix.
    public float a(float[] rotationMatrix) {
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X,
                SensorManager.AXIS_MINUS_Z, b);
        // getOrientation fills azimuth, pitch and roll in radians, and index 2 is roll. This also
        // overwrites scratch b.
        SensorManager.getOrientation(b, d);
        return d[2];
    }

    public void b(float[] rotationMatrix, float roll) {
        // Every listener gets the same array, which the next sensor event overwrites.
        for (a_3 listener : f) {
            listener.a(rotationMatrix, roll);
        }
    }

    public interface a_3 {
        void a(float[] rotationMatrix, float roll);
    }
}
