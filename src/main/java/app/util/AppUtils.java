/*
 * Static helpers that read the app's label, map the "environment" string resource to a code, and
 * test whether a package is installed.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * @return human readable name of current app
     */
    public static String getAppName(Context context) {
        Context applicationContext = context.getApplicationContext();
        PackageManager pm = applicationContext.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            // A missing package leaves ai null, and the label falls back to "(unknown)".
            ai = null;
        }
        return (String)(ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
    }

    public static int getEnvironment(Context context) {
        String environment = ResourceUtils.getStringByName("environment", context);
        // Matching ignores case, so "Google" gives 1; a missing resource gives null, which matches
        // neither and throws.
        if ("amazon".equalsIgnoreCase(environment)) {
            return 2;
        } else if ("google".equalsIgnoreCase(environment)) {
            return 1;
        } else {
            throw new IllegalStateException("unknown environment - " + environment + ". Define string resource with value 'google' or 'amazon'");
        }
    }

    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
