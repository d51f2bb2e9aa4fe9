/*
 * Starts the autopromotion queue for a set of apps, either on the calling thread or on a new
 * thread through AutopromotionTask. A preference keyed by a hash of the apps' package names tells
 * whether this exact set has been seen; on that first check the queue is emptied before it starts,
 * and the set is marked as checked.
 */
package app.shop.autopromo;

import android.content.Context;
import android.content.SharedPreferences;

import app.lib.android.common.autopromotion.AppEntry;
import app.lib.android.common.autopromotion.AppQueue;
import app.lib.android.common.autopromotion.ListAppQueue;
import app.counter.Counter;

import java.util.Arrays;

/**
 * Runs the autopromotion sequence, synchronously or on a background thread.
 */
public class AutopromotionManager {

    public static void startAutopromotion(Context context, Counter counterService, AppEntry[] apps) {
        // A null array falls back to every PromotedGame constant.
        if (apps == null) {
            apps = PromotedGame.values();
        }
        AppQueue appQueue = new ListAppQueue(Arrays.asList(apps), context);
        int appsHashCode = hashApps(apps);
        if (isFirstCheck(context, appsHashCode)) {
            for (AppEntry entry : appQueue.getApps()) {
                appQueue.remove(entry);
            }
            markChecked(context, appsHashCode);
        }
        appQueue.start(counterService, new AutopromotionCallable());
    }

    public static void startAutopromotionAsync(Context context, Counter counterService, AppEntry[] apps) {
        new Thread(new AutopromotionTask(context, counterService, apps)).start();
    }

    private static void markChecked(Context context, int appsHashCode) {
        SharedPreferences prefs = context.getSharedPreferences("autopromotion_utils_prefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("is_first_autopromotion_check" + String.valueOf(appsHashCode), false).apply();
    }

    /**
     * Sums the package-name hash codes with int overflow, so the result does not depend on array
     * order; for example {a, b} and {b, a} give the same key.
     */
    private static int hashApps(AppEntry[] apps) {
        int hashCode = 0;
        for (AppEntry app : apps) {
            hashCode += app.getPackageName().hashCode();
        }
        return hashCode;
    }

    private static boolean isFirstCheck(Context context, int appsHashCode) {
        SharedPreferences prefs = context.getSharedPreferences("autopromotion_utils_prefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("is_first_autopromotion_check" + String.valueOf(appsHashCode), true);
    }
}
