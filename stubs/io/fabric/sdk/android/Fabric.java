// Stand-in for Fabric, the kit host that Crashlytics runs in: it only remembers that it was initialised.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private static volatile boolean initialized;

    private Fabric() {
    }

    /** Initialises Fabric with the given kits (a Crashlytics instance here). */
    public static void with(Context context, Object... kits) {
        // Ignores context and kits; real Fabric.with starts each kit it is given.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Test hook: back to not initialised. */
    public static void reset() {
        initialized = false;
    }
}
