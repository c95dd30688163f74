package app.core;

/**
 * The app's event bus, over greenrobot's default EventBus: subscribers mark their handler
 * methods with org.greenrobot.eventbus.Subscribe.
 */
public class EventBus {
    /** A subscriber without handler methods (LiveFragment registers one) receives nothing. */
    public static void register(Object subscriber) {
        try {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        } catch (org.greenrobot.eventbus.EventBusException e) {
            Logger.log("no event handlers: " + subscriber.getClass().getName());
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
