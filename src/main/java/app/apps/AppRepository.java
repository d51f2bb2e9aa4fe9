/*
 * Filters a fixed array of promoted games down to those whose package is not installed, then
 * orders them by descending priority.
 */
package app.apps;

import android.content.Context;

import app.lib.android.common.autopromotion.AppEntry;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The promoted games a player does not have yet.
 */
public class AppRepository {
    private final AppEntry[] apps;
    private final Context context;

    private AppRepository(AppEntry[] apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    public static AppRepository create(AppEntry[] apps, Context context) {
        return new AppRepository(apps, context);
    }

    /**
     * @return the games that are not installed, highest priority first
     */
    public List<AppEntry> getAll() {
        // Install state is checked on every call, so a game installed since the last call drops
        // out.
        List<AppEntry> notInstalled = new ArrayList<>();
        for (AppEntry app : apps) {
            if (!AppUtils.isPackageInstalled(app.getPackageName(), context)) {
                notInstalled.add(app);
            }
        }
        Collections.sort(notInstalled, new Comparator<AppEntry>() {
            @Override
            public int compare(AppEntry a, AppEntry b) {
                // The arguments are swapped for descending order: priorities 5 and 2 compare as 2
                // against 5, so 5 comes first; Collections.sort is stable, so equal priorities
                // keep array order.
                return Integer.compare(b.getPriority(), a.getPriority());
            }
        });
        return notInstalled;
    }
}
