/*
 * Wraps one process-wide Otto bus behind a shared instance so events can be posted from anywhere.
 */
package app.events;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import kotlin.jvm.internal.Intrinsics;

public final class EventBus {
    public static final EventBus instance = new EventBus();
    /**
     * ThreadEnforcer.ANY lets post be called from any thread, not just the main one.
     */
    private static final Bus bus = new Bus(ThreadEnforcer.ANY);

    private EventBus() {
    }

    public final void post(Object event) {
        Intrinsics.checkParameterIsNotNull(event, "event");

        bus.post(event);
    }
}
