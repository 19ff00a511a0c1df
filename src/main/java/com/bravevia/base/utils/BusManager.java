package com.bravevia.base.utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's event bus: greenrobot's default EventBus, which delivers to
 * {@code @Subscribe} methods. Every page registers itself, so a page without such methods is
 * simply left out.
 */
public class BusManager {

    private static final BusManager instance = new BusManager();

    private final EventBus bus = EventBus.getDefault();

    public static BusManager getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            // no @Subscribe method: nothing to deliver to it
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
