/*
 * Holds one cached thread pool for the whole process; getExecutor and get return the same
 * instance.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared pool for background work.
 */
public class BackgroundExecutor {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static ExecutorService get() {
        return executor;
    }
}
