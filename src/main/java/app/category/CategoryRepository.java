/*
 * Loads the categories for one locale from the asset file categories_<locale>.properties and
 * caches the list per locale in a map shared by all instances. getCategories looks in the cache
 * first and calls loadCategories only on a miss. The loader walks the keys in file order and
 * groups them by the text before their first dot. Each group becomes one Category, and the key's
 * suffix picks which field its value sets.
 */
package app.category;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import app.game.OrderedProperties;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoryRepository {
    private String locale;
    private Context context;
    /**
     * Static, so every repository created for the same locale reuses one loaded list.
     */
    private static Map<String,List<Category>> cache = new HashMap<>();

    public CategoryRepository(Context context, String locale){
        this.context = context;
        this.locale = locale;
    }

    private List<Category> loadCategories(){
        OrderedProperties properties = new OrderedProperties();
        AssetManager assetManager = context.getAssets();
        // LinkedHashMap keeps categories in the order their prefix first appears in the file.
        Map<String,Category> map = new LinkedHashMap<>();
        String fileName = "categories_" + locale + ".properties";
        try {
            try (InputStream in = assetManager.open(fileName)) {
                properties.load(in);
            }
            Iterator entries = properties.getOrderedKeys().iterator();
            while(entries.hasNext()){
                String key = (String)entries.next();
                String value = (String)properties.get(key);
                // keys look like "<category>.<attribute>"
                String name = key.substring(0,key.indexOf("."));
                Category category = map.get(name);
                if(category==null) {
                    category = new Category();
                    category.setRepoName(name);
                    map.put(name, category);
                }
                // Each suffix test is separate, and a non-numeric id or price throws
                // NumberFormatException, which also ends the load with null.
                if(key.endsWith(".id")){ category.setCategoryId(Integer.parseInt(value)); }
                if(key.endsWith(".name")){ category.setName(value); }
                if(key.endsWith(".price")){ category.setPrice(Integer.parseInt(value)); }
                if(key.endsWith(".icon")){ category.setIcon(value); }
                if(key.endsWith(".repo_name")){ category.setRepoName(value); }
            }

            return new ArrayList<Category>(map.values());
        } catch (Exception ex){
            Log.e("WTW", "Error while loading categories: " + fileName, ex);
        }
        return null;
    }

    public List<Category> getCategories(){
        List<Category> categories = cache.get(locale);
        if(categories==null){
            categories = loadCategories();
            // A failed load stores null, and since null counts as a miss, the next call tries
            // loading again.
            cache.put(locale, categories);
        }
        return categories;
    }

}
