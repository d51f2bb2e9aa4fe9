/*
 * Returns one shared BitmapCache per name from a static map, creating it on first request; later
 * calls with that name get the existing cache and ignore their context and sizer.
 */
package app.bitmapcache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    private static Map<String, BitmapCache> caches = new HashMap<String, BitmapCache>();

    public static BitmapCache getCache(Context context, String name, CacheSizer sizer) {
        BitmapCache cache = caches.get(name);
        if (cache == null) {
            cache = new BitmapCache(context.getApplicationContext(), sizer);
            caches.put(name, cache);
        }
        return cache;
    }


}
