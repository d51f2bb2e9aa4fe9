package app.shop.autopromo;

import android.content.Context;

import app.lib.android.common.autopromotion.AppEntry;
import app.util.ResourceUtils;

/**
 * Loads the apps to autopromote.
 */
public class AutopromotedAppsLoader {

    /**
     * Returns apps to autopromote in current shop module.
     */
    public static AppEntry[] getApps(Context context) {
        // The "environment" string resource picks the store. The match ignores case, and any value
        // other than "amazon" falls back to Google Play.
        String environment = ResourceUtils.getStringByName("environment", context);
        if ("amazon".equalsIgnoreCase(environment)) {
            return AmazonApp.getAll();
        } else {
            return GooglePlayApp.getAll();
        }
    }
}
