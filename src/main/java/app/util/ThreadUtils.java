/*
 * Sleeps the current thread for the given milliseconds, catching InterruptedException so callers
 * need not.
 */
package app.util;

public class ThreadUtils {

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }



}
