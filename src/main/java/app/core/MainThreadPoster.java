/*
 * Posts tasks to one shared handler on the main looper, either at once or after a delay.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public class MainThreadPoster {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task, long delayMillis) {
        // This behaves the same as postDelayed; a delay of 0 runs the task on the next pass of the
        // main loop.
        handler.postDelayed(task, delayMillis);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        // This removes only pending posts of this same Runnable instance.
        handler.removeCallbacks(task);
    }
}
