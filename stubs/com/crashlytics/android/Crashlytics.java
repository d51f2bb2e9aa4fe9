// Stand-in for Crashlytics: reports go to android.util.Log (tag "Crashlytics") once Fabric is initialised,
// and are dropped before.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;

public class Crashlytics {
    public static final String TAG = "Crashlytics";

    /** The kit passed to Fabric.with. */
    public Crashlytics() {
        // Holds nothing: reports go through the static methods.
    }

    /** Reports a non-fatal exception. */
    public static void logException(Throwable throwable) {
        if (Fabric.isInitialized()) {
            // Reports go only to logcat; real Crashlytics sends non-fatal reports to its service.
            Log.e(TAG, "Non-fatal exception", throwable);
        }
    }

    /** Adds a line to the crash log. */
    public static void log(String message) {
        if (Fabric.isInitialized()) {
            Log.i(TAG, message);
        }
    }
}
