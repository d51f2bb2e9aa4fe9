/*
 * Posts a high-priority system notification that opens an activity when tapped. Builder collects
 * the text, title, subtext, start label and target class into a NotificationParams and hands it,
 * with the context, to a new handler; show() then builds the Intent, wraps it in a task-stack
 * PendingIntent and posts it. Without an explicit target class, the activity is found from a class
 * name held in a string resource.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;

public class NotificationHandler {

    /**
     * Both are set only through Builder.build, so show() assumes they are not null.
     */
    private NotificationParams params;
    private Context context;

    NotificationHandler() {
    }

    public void show() {

        int pushIcon = context.getApplicationInfo().icon;
        // The explicit class wins; the resource lookup is only a fallback.
        Class targetActivityClass = params.targetClass != null ? params.targetClass
                : resolveActivityClass(context, "notification_response_activity");
        Intent pushNotifIntent = new Intent(context,
                targetActivityClass);
        if (!TextUtils.isEmpty(params.extraData)) {
            pushNotifIntent.putExtra("extra_data", params.extraData);
        }

        // Always set, so the opened activity can tell it was launched from this notification.
        pushNotifIntent.putExtra("ga_start_from_notification", true);
        if (!TextUtils.isEmpty(params.startLabel)) {
            pushNotifIntent.putExtra("ga_start_from_notification_label", params.startLabel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);
        builder.setSmallIcon(pushIcon);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setSubText(params.subText);
        builder.setContentTitle(params.title);
        builder.setContentText(params.text);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(pushNotifIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so tapping an older notification carries the latest extras.
        builder.setContentIntent(taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // Assigning, not OR-ing, leaves FLAG_AUTO_CANCEL as the only flag on the built
        // notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        try {
            // Fixed id 0 means each call replaces the notification previously posted by this code
            // instead of adding another.
            notificationManager.notify(0, notification);
        } catch (SecurityException e) {
            Log.e("gcm", e.getMessage(), e);
        }
    }


    /**
     * Looks up a string resource by name in the app's own package and loads the class it names. A
     * missing class is logged and gives null. A missing resource makes getIdentifier return 0, and
     * getString then throws Resources.NotFoundException, which is not caught here.
     */
    private Class resolveActivityClass(Context context,
                                       String resourceName) {
        Class activityClass = null;
        String name = context.getString(context.getResources()
                .getIdentifier(resourceName, "string", context.getPackageName())); // class of push activity, returned as string resource

        try {
            activityClass = Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.e("NotificationMessageHandler", "exception in getClass() - resourceName="
                    + resourceName, e);
        }
        return activityClass;
    }

    static class NotificationParams {
        private Class targetClass;
        private String startLabel;
        private String extraData;
        private String text;
        private String title;
        private String subText;
    }

    /**
     * The params object is passed on, not copied, so setters called after build() still change the
     * handler already built.
     */
    public static class Builder {
        private NotificationParams params;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            this.params = new NotificationParams();
        }

        public Builder setTargetClass(Class cls) {
            this.params.targetClass = cls;
            return this;
        }

        public Builder setText(String t) {
            this.params.text = t;
            return this;
        }

        public Builder setTitle(String t) {
            this.params.title = t;
            return this;
        }

        public Builder setSubText(String t) {
            this.params.subText = t;
            return this;
        }

        public Builder setStartLabel(String l) {
            this.params.startLabel = l;
            return this;
        }

        public NotificationHandler build() {
            NotificationHandler handler = new NotificationHandler();
            handler.params = params;
            handler.context = context;
            return handler;
        }
    }
}
