package app.core;

/**
 * Delayed tasks on the main thread, through MainThreadPoster.
 */
public class TaskRunner {
    private static final TaskRunner instance = new TaskRunner();

    public static TaskRunner getInstance() {
        return instance;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        MainThreadPoster.postDelayed(task, delayMillis);
    }
}
