/*
 * Lazily creates and hands out one shared NotificationPreferences.
 */
package app.syravia;

import android.content.Context;

public class NotificationPreferencesProvider {
    private static NotificationPreferences instance;

    public static NotificationPreferences getInstance(Context context) {
        // Not synchronized. Wrapping the application context keeps the instance from holding an
        // activity.
        if (null == instance) {
            instance = new NotificationPreferences(context.getApplicationContext());
        }
        return instance;
    }
}
