package app.core;

/**
 * The app's event bus, over greenrobot's default EventBus: subscribers mark their handler
 * methods with org.greenrobot.eventbus.Subscribe.
 */
public class EventBus {
    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
