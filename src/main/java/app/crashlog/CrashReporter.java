/*
 * Forwards exceptions and log lines to Crashlytics through a shared instance, so callers need no
 * Fabric checks of their own.
 */
package app.crashlog;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared instance; reporting is skipped unless Fabric.isInitialized() returns true.
 */
public final class CrashReporter {
    public static final CrashReporter instance = new CrashReporter();

    private CrashReporter() {
    }

    public final void logException(Exception e) {
        // Null is rejected here with an exception, before the Fabric check, so it is thrown even
        // when reporting is off.
        Intrinsics.checkParameterIsNotNull(e, "e");

        if (Fabric.isInitialized()) {
            Crashlytics.logException(e);
        }
    }

    public final void logMessage(String s) {
        Intrinsics.checkParameterIsNotNull(s, "s");

        if (Fabric.isInitialized()) {
            Crashlytics.log(s);
        }
    }
}
