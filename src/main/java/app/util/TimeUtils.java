/*
 * True only when the local hour of day is 19, 20 or 21.
 */
package app.util;

import java.util.Calendar;

public class TimeUtils {

    public static boolean isEvening() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return (18 < hour && hour < 22);
    }

}
