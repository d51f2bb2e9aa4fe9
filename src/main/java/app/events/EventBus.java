package app.events;

import c.g.a.c_2;
import c.g.a.j;

import e.d.b.d_2;

/**
 * Single static bus behind one instance, so every post reaches the same subscribers.
 */
public final class EventBus {
    public static final EventBus instance = new EventBus();
    private static final c_2 bus = new c_2(j.a);

    private EventBus() {
    }

    public final void post(Object obj) {
        d_2.b(obj, "event");

        bus.a(obj);
    }
}
