/*
 * Static forwarders to EventBus, so registering a subscriber without handler methods is logged
 * rather than thrown.
 */
package app.core;

/**
 * Another name for EventBus registration.
 */
public class EventBusHelper {
    public static void register(Object subscriber) {
        EventBus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.unregister(subscriber);
    }
}
