/*
 * Caps how often something is shown by counting show times, stored as millisecond strings and read
 * back from StringListStorage under "timestamps-" plus the config key. The constructor turns the
 * interval and max count into an even spacing in seconds and hands it to a CappingConfig; canShow
 * combines the count of recent timestamps with that config, while isAllowed checks the count
 * alone. Both record and onShown write through TimestampUpdater, differing only in the flag they
 * pass.
 */
package app.capping;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.storage.StringListStorage;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Allows at most maxCount shows within interval. The first minCount shows of an interval are free;
 * past them, shows are spaced by the config: interval / maxCount after each show.
 */
public class CappingManager {
    final CappingConfig config;
    private final long interval;
    private final TimeUnit unit;
    private final int maxCount;
    private final int minCount;

    private CappingManager(Builder builder) {
        interval = builder.interval;
        unit = builder.unit;
        maxCount = builder.maxCount;
        minCount = builder.minCount;
        // In seconds, so that an interval of few units (1 hour, 2 shows) still spaces them.
        int spacing = (int) (unit.toSeconds(interval) / Math.max(maxCount, 1));
        config = new CappingConfig.Builder()
                .setKey(builder.name)
                .setTimeUnit(TimeUnit.SECONDS)
                .setInitialDelay(spacing)
                .setMaxDelay(spacing)
                .build();
    }

    /**
     * @return {@code true} while fewer than maxCount shows were recorded within the interval
     */
    public boolean isAllowed(Context context) {
        return countShows(context) < maxCount;
    }

    /**
     * Records a show without scheduling the next one.
     */
    public void record(Context context) {
        // run is called directly, not handed to another thread.
        new TimestampUpdater(this, context, false).run();
    }

    public boolean canShow(Context context) {
        int shows = countShows(context);
        // With maxCount 3 and minCount 1: 0 shows gives true, 1 or 2 defer to config.shouldShow,
        // and 3 gives false.
        return shows < maxCount && (shows < minCount || config.shouldShow(context));
    }

    /**
     * Records a show and schedules the next one.
     */
    public void onShown(Context context) {
        new TimestampUpdater(this, context, true).run();
    }

    private int countShows(Context context) {
        // Copying into a HashSet merges equal strings, so two shows stamped in the same
        // millisecond count once.
        Set<String> timestamps = new HashSet<>(StringListStorage.loadStringList(context, "timestamps-" + config.getKey()));
        return discardOldTimestamps(timestamps).size();
    }

    /**
     * The timestamps live in the default preferences (StringListStorage).
     */
    SharedPreferences.Editor prefsEditor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    Set<String> discardOldTimestamps(Set<String> timestamps) {
        // Only stamps strictly newer than now minus the interval survive: with a 1 hour interval
        // at 10,000,000 ms, 6,400,000 is dropped and 6,400,001 kept; a non-numeric entry throws
        // NumberFormatException.
        long oldest = System.currentTimeMillis() - unit.toMillis(interval);
        Set<String> recent = new HashSet<>();
        for (String timestamp : timestamps) {
            if (Long.parseLong(timestamp) > oldest) {
                recent.add(timestamp);
            }
        }
        return recent;
    }

    Set<Long> asLong(Set<String> timestamps) {
        Set<Long> values = new HashSet<>();
        for (String timestamp : timestamps) {
            values.add(Long.valueOf(timestamp));
        }
        return values;
    }

    void scheduleNext(Context context) {
        config.advancePhase(context);
    }

    public static class Builder {
        private String name;
        private long interval;
        private TimeUnit unit;
        private int maxCount;
        private int minCount;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setUnit(TimeUnit unit) {
            this.unit = unit;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setMinCount(int minCount) {
            this.minCount = minCount;
            return this;
        }

        /**
         * setUnit must be called first, since a null unit makes the constructor throw while
         * computing the spacing.
         */
        public CappingManager build() {
            return new CappingManager(this);
        }
    }
}
