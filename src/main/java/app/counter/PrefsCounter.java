/*
 * Keeps a single int under a fixed key in a SharedPreferences file named after the counter; a
 * counter never written reads 0.
 */
package app.counter;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsCounter implements Counter {

    private final SharedPreferences prefs;

    private final String key = "counter_value";

    PrefsCounter(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return prefs.getInt(key, 0);
    }

    @Override
    public void add(int count) {
        // Reads then writes; apply saves in the background but updates memory at once, so an
        // immediate getCount sees the sum, which wraps past Integer.MAX_VALUE.
        int current = getCount();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, current + count);
        editor.apply();
    }

    @Override
    public void subtract(int count) {
        int current = getCount();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, current - count);
        editor.apply();
    }
}
