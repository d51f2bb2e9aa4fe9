/*
 * Keeps one on/off flag for notifications in a private preference file, turned on until someone
 * switches it off.
 */
package app.syravia;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPreferences {
    private final String preferenceKey = "notificationOn";
    private final SharedPreferences preferences;

    NotificationPreferences(Context context) {
        // A separate named file in private mode keeps this flag out of the app's default
        // preferences.
        preferences = context.getSharedPreferences("notification_service", Context.MODE_PRIVATE);
    }

    public void toggle() {
        // Reads then writes without locking, so two toggles at the same time can both see the same
        // old value.
        if (isNotificationOn()) {
            disableNotifications();
        } else {
            enableNotifications();
        }
    }
    
    public boolean isNotificationOn() {
        // Defaults to true, so notifications are on until disabled.
        return preferences.getBoolean(preferenceKey, true);
    }

    public void disableNotifications() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(preferenceKey, false);
        editor.apply();
    }

    public void enableNotifications() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(preferenceKey, true);
        editor.apply();
    }
}
