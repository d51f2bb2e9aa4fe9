/*
 * Loads the stored timestamp strings through StringListStorage, passes them through the manager's
 * discardOldTimestamps and asLong, adds the current millisecond time and saves the list back under
 * the same key before the optional scheduleNext call.
 */
package app.capping;

import app.storage.StringListStorage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Refreshes the stored show timestamps for the config key and, when scheduleNext is set,
 * schedules the next show.
 */
class TimestampUpdater implements Runnable {
    final CappingManager manager;
    final Context context;
    final boolean scheduleNext;

    TimestampUpdater(CappingManager manager, Context context, boolean scheduleNext) {
        this.manager = manager;
        this.context = context;
        this.scheduleNext = scheduleNext;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = manager.prefsEditor(context);

        // load shows
        Set<String> timestamps = new HashSet<>(StringListStorage.loadStringList(context, "timestamps-" + manager.config.getKey()));

        // cleanup
        timestamps = manager.discardOldTimestamps(timestamps);
        Set<Long> timestampMillis = manager.asLong(timestamps);

        // append new entry
        timestampMillis.add(System.currentTimeMillis());

        // save
        Set<String> validEntries = new HashSet<>();
        // Sets drop duplicates, so entries with the same millisecond are saved once, and the saved
        // list follows HashSet order rather than time order.
        for (Long timestamp : timestampMillis) {
            validEntries.add(String.valueOf(timestamp));
        }

        StringListStorage.saveStringList(context, "timestamps-" + manager.config.getKey(), new ArrayList<>(validEntries));

        editor.apply();

        // scheduleNext runs only after the list is saved and the editor applied.
        if (scheduleNext) {
            manager.scheduleNext(context);
        }

    }
}
