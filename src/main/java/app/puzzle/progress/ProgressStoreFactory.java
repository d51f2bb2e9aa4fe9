/*
 * Hands out one ProgressStore per set name and language pair and caches it in a static map for
 * later calls. The "use_categories" resource decides the type once per pair. When it is "true",
 * each pair gets a CategoryProgressStore with its own preferences file. Otherwise each pair gets
 * its own DefaultProgressStore instance, but all of those write to the same shared file.
 */
package app.puzzle.progress;

import android.content.Context;
import android.text.TextUtils;

import app.util.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class ProgressStoreFactory {

    private static Map<String, ProgressStore> cache = new HashMap<String, ProgressStore>();

    public static ProgressStore getStore(String propsName, String lang, Context context) {
        String key = propsName + "_" + lang;
        ProgressStore store = cache.get(key);
        if (store == null) {
            String useCategories = ResourceUtils.getStringByName("use_categories", context);
            // An empty or missing resource, or any text other than "true" in any case, selects
            // DefaultProgressStore.
            if (!TextUtils.isEmpty(useCategories) && Boolean.parseBoolean(useCategories)) {
                store = new CategoryProgressStore(context, propsName + "_" + lang);
                cache.put(key, store);
            } else {
                store = new DefaultProgressStore(context);
                cache.put(key, store);
            }
        }
        return store;
    }
}
