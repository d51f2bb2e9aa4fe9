/*
 * Looks up resources by name in the context's own package; getIdentifier returns 0 when nothing
 * matches, and the view and string lookups turn that into null.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class ResourceUtils {

    public static int getIdentifier(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByName(String name, Activity activity) {
        int resourceId = ResourceUtils.getIdentifier(name, "id", activity);
        if (resourceId != 0) {
            // The cast is unchecked, so a wrong T shows up as a ClassCastException where the
            // caller stores the result.
            return (T) activity.findViewById(resourceId);
        }
        return null;
    }

    public static String getStringByName(String name, Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "string", context.getPackageName());
        if (resourceId != 0) {
            return context.getString(resourceId);
        }
        return null;
    }
}
