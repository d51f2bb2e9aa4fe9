/*
 * Implements the install reward over a fixed list: a game counts once its package is installed and
 * it has no removed flag, start pays REWARD coins per such game and sets the flag, and that flag,
 * kept in private preferences per package name, stops it being paid again.
 */
package app.lib.android.common.autopromotion;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.counter.Counter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Queue over a fixed list of games; removed games are kept in private preferences.
 */
public class ListAppQueue implements AppQueue {
    /**
     * Coins a promoted game earns once it is installed.
     */
    public static final int REWARD = 100;

    private final List<AppEntry> apps;
    private final Context context;

    public ListAppQueue(List<AppEntry> apps, Context context) {
        this.apps = apps;
        // Only the application context is kept, so the queue holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public List<AppEntry> getApps() {
        List<AppEntry> installed = new ArrayList<>();
        for (AppEntry app : apps) {
            if (!isRemoved(app) && AppUtils.isPackageInstalled(app.getPackageName(), context)) {
                installed.add(app);
            }
        }
        return installed;
    }

    @Override
    public void remove(AppEntry app) {
        prefs().edit().putBoolean("removed_" + app.getPackageName(), true).apply();
    }

    @Override
    public void start(Counter counter, Callable<?> done) {
        for (AppEntry app : getApps()) {
            // Each game is paid before it is flagged; two installed games add 200.
            counter.add(REWARD);
            remove(app);
        }
        try {
            done.call();
        } catch (Exception e) {
            Log.e("in-app-shop", e.getMessage(), e);
        }
    }

    private boolean isRemoved(AppEntry app) {
        return prefs().getBoolean("removed_" + app.getPackageName(), false);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("autopromotion_queue_prefs", Context.MODE_PRIVATE);
    }
}
