package app.shop.autopromo;

import app.events.EventBus;
import app.shop.service.events.AutopromotionDoneEvent;

import java.util.concurrent.Callable;

/**
 * Callable that would be executed after autopromotion finishes.
 */
final class AutopromotionCallable implements Callable<Object> {

    /**
     * Passed to AppQueue.start as the completion callback. It posts AutopromotionDoneEvent and
     * returns null.
     */
    @Override
    public Object call() throws Exception {
        EventBus.instance.post(new AutopromotionDoneEvent());
        return null;
    }
}
