/*
 * Measures wall-clock milliseconds since start(), less a paused total that start() resets to zero.
 */
package app.condition;

import java.util.concurrent.TimeUnit;

public class ElapsedTimer implements Timer {

    private long pausedDuration = 0;
    private long startTime;
    private boolean paused = false;

    public long getElapsed() {
        if (paused) {
            return 0;
        } else {
            // Example: started at 1000, now 4500, paused 500, so the result is 4500 - 1000 - 500 =
            // 3000 ms.
            return System.currentTimeMillis() - startTime - pausedDuration;
        }
    }

    @Override
    public void start() {
        startTime = System.currentTimeMillis();
        pausedDuration = 0;
    }

    @Override
    public void stop() {
        getElapsedIn(TimeUnit.MILLISECONDS);
    }

    public long getElapsedIn(TimeUnit unit) {
        // Convert truncates, so 3999 ms in seconds is 3.
        return unit.convert(System.currentTimeMillis() - startTime - pausedDuration, TimeUnit.MILLISECONDS);
    }

}
