/*
 * Holds show-capping settings and keeps per-key state in the private "capping" SharedPreferences
 * file: a next-allowed time and a phase count. advancePhase sets that time to now plus a delay
 * that grows with each phase up to maxDelay; shouldShow allows a show once the time has passed,
 * and resets the phase when a further showInterval has passed too.
 */
package app.capping;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Example of usage:
 * <pre>
 * {@code
 * CappingConfig cappingConfig = new CappingConfig.Builder()
 *				.setKey("timed")
 *				.setInterval(30)
 *				.setStepDelay(30)
 *				.setMaxDelay(360)
 *				.setInitialDelay(1)
 *				.setTimeUnit(TimeUnit.MINUTES)
 *				.build();
 * }
 * </pre>
 */
public class CappingConfig {
    /**
     * Suffix of both preference keys, so configs with different keys keep separate state and
     * configs with the same key share it.
     */
    private final String key;
    private final TimeUnit timeUnit;
    private final int showInterval;
    private final int stepDelay;
    private final int maxDelay;
    private final int initialDelay;

    public String getKey() {
        return key;
    }

    public int getMaxDelay() {
        return maxDelay;
    }

    private CappingConfig(Builder builder) {
        key = builder.key;
        timeUnit = builder.timeUnit;
        showInterval = builder.showInterval;
        stepDelay = builder.stepDelay;
        maxDelay = builder.maxDelay;
        initialDelay = builder.initialDelay;
    }

    /**
     * Setting the phase to 1 makes the next advancePhase use only initialDelay.
     */
    private void resetPhase(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("capping", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("phaseInTime-" + getKey(), 1);
        editor.apply();
    }

    /**
     * Decides if ads can be shown
     *
     * @param context at location to be restricted
     * @return {@code true} if user can see ads
     */
    public boolean shouldShow(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("capping", Context.MODE_PRIVATE);
        long whenShowAdMob = prefs.getLong("whenShowAdMob-" + getKey(), 0L);/*1970.01.01*/
        // With nothing stored the time reads 0, so nextTime is the interval alone and already
        // past: the first call resets the phase and returns true.
        long nextTime = TimeUnit.MILLISECONDS.convert(showInterval, timeUnit) + whenShowAdMob;
        long currentTimeMillis = System.currentTimeMillis();
        if (nextTime < currentTimeMillis) {
            resetPhase(context);
            return true;
        }
        // With a 30-minute interval and stored time T: after T+30 min the phase resets and this is
        // true; between T and T+30 min it is true without a reset; at or before T it is false.
        return whenShowAdMob < currentTimeMillis;
    }

    public void advancePhase(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("capping", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        int phaseInTime = prefs.getInt("phaseInTime-" + getKey(), 1);

        long stepDelayInMilis = TimeUnit.MILLISECONDS.convert(stepDelay, timeUnit);
        long maxDelayInMilis = TimeUnit.MILLISECONDS.convert(getMaxDelay(), timeUnit);
        long initialDelayInMillis = TimeUnit.MILLISECONDS.convert(initialDelay, timeUnit);

        long interval;
        // Phase n waits initialDelay + (n-1)*stepDelay, capped at maxDelay, with phase 1 uncapped;
        // with the documented 1/30/360 minutes that gives 1, 31, 61 minutes, and phase 13 (361) is
        // capped to 360.
        if (phaseInTime == 1) {
            interval = initialDelayInMillis;
        } else {
            interval = Math.min(initialDelayInMillis + (phaseInTime - 1) * stepDelayInMilis, maxDelayInMilis);
        }

        long whenShowAdMob = interval + System.currentTimeMillis();
        // The incremented phase and the next allowed time go in one editor, so they are saved
        // together.
        editor.putInt("phaseInTime-" + getKey(), phaseInTime + 1);
        editor.putLong("whenShowAdMob-" + getKey(), whenShowAdMob);
        editor.apply();
    }


    public static class Builder {
        private String key;
        private TimeUnit timeUnit;
        private int showInterval;
        private int stepDelay;
        private int maxDelay;
        private int initialDelay;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setStepDelay(int stepDelay) {
            this.stepDelay = stepDelay;
            return this;
        }

        public Builder setMaxDelay(int maxDelay) {
            this.maxDelay = maxDelay;
            return this;
        }

        public Builder setInterval(int interval) {
            this.showInterval = interval;
            return this;
        }

        public Builder setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public Builder setInitialDelay(int initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        /**
         * build checks nothing; unset ints stay 0, and timeUnit must be set before shouldShow or
         * advancePhase, which both convert through it.
         */
        public CappingConfig build() {
            return new CappingConfig(this);
        }
    }

}
