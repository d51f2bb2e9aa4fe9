package app.lib.android.common.autopromotion;

import app.counter.Counter;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Promoted games waiting to earn their install reward.
 */
public interface AppQueue {

    /**
     * @return the queued games that are installed now
     */
    List<AppEntry> getApps();

    /**
     * Drops the game from the queue for good.
     */
    void remove(AppEntry app);

    /**
     * Rewards each queued game that is installed now, then calls done.
     */
    void start(Counter counter, Callable<?> done);
}
