/*
 * Hands out one PrefsCounter per name from a static map, so repeated lookups share an instance;
 * the CounterType overload uses the constant's name(), so both forms reach the same counter.
 */
package app.counter;

import app.CounterType;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CounterRegistry {

    private static Map<String, Counter> counters = new HashMap<>();

    public static Counter getCounter(Context context, String name) {
        Counter counter = counters.get(name);
        if (counter == null) {
            counter = new PrefsCounter(context, name);
            counters.put(name, counter);
        }
        return counter;
    }

    public static Counter getCounter(Context context, CounterType type) {
        return getCounter(context, type.name());
    }

}
