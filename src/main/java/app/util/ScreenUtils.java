/*
 * Maps the screen-size bits of the configuration's screenLayout to "small", "normal", "large" or
 * "xlarge", and returns null for any other value such as undefined.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {

    public static String getScreenSizeName(Context context) {
        // Each test masks with SCREENLAYOUT_SIZE_MASK first because screenLayout packs other
        // layout flags in other bits; the size values are distinct, so test order does not change
        // the result.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
            ) {
            return "large";
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL
                ) {
            return "normal";
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
                ) {
            return "small";
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
                ) {
            return "xlarge";
        }
        return null;
    }

}
