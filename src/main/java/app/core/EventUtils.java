package app.core;

/**
 * Another name for EventBus.post.
 */
public class EventUtils {
    public static void post(Object event) {
        EventBus.post(event);
    }
}
