/*
 * Carries a context, counter and app array to a new thread and runs
 * AutopromotionManager.startAutopromotion with them there; a null array is passed on unchanged.
 */
package app.shop.autopromo;

import android.content.Context;

import app.lib.android.common.autopromotion.AppEntry;
import app.counter.Counter;

/**
 * A task to run for autopromotion.
 */
final class AutopromotionTask implements Runnable {

    final Context context;
    final Counter service;
    final AppEntry[] apps;

    AutopromotionTask(Context context, Counter service, AppEntry[] apps) {
        this.context = context;
        this.service = service;
        this.apps = apps;
    }

    @Override
    public void run() {
        AutopromotionManager.startAutopromotion(context, service, apps);
    }
}
