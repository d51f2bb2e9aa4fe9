package app.crashlog;

import d.a.a.a.f_2;

import e.d.b.d_2;

/**
 * Shared instance; reporting is skipped unless f_2.h() returns true.
 */
public final class CrashReporter {
    public static final CrashReporter instance = new CrashReporter();

    private CrashReporter() {
    }

    public final void logException(Exception e) {
        d_2.b(e, "e");

        // When the check fails, the exception is dropped without any report.
        if (f_2.h()) {
            com.crashlytics.android.a_2.a((Throwable) e);
        }
    }

    public final void logMessage(String s) {
        d_2.b(s, "s");

        if (f_2.h()) {
            com.crashlytics.android.a_2.n().i.a(s);
        }
    }
}
