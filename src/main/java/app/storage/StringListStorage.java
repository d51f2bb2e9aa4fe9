/*
 * Saves lists of strings in SharedPreferences as one JSON array string per key and reads them
 * back. The Context overloads just pick the app's default preferences and delegate to the
 * SharedPreferences versions.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StringListStorage {

    public static void saveStringList(Context context, String key, List<String> stringList) {
        saveStringList(PreferenceManager.getDefaultSharedPreferences(context), key, stringList);
    }

    public static ArrayList<String> loadStringList(Context context, String key) {
        return loadStringList(PreferenceManager.getDefaultSharedPreferences(context), key);
    }

    public static void saveStringList(SharedPreferences prefs, String key, List<String> stringList) {
        SharedPreferences.Editor editor = prefs.edit();

        JSONArray jsonArray = new JSONArray();
        for (String str : stringList) {
            jsonArray.put(str);
        }

        // An empty list stores null, which SharedPreferences treats as removing the key, so
        // loading gives an empty list either way.
        if (!stringList.isEmpty()) {
            editor.putString(key, jsonArray.toString());
        } else {
            editor.putString(key, null);
        }
        // apply() updates memory at once and writes to disk later, so a load right after a save
        // already sees the new value.
        editor.apply();
    }

    public static ArrayList<String> loadStringList(SharedPreferences prefs, String key) {
        String json = prefs.getString(key, null);
        ArrayList<String> storage = new ArrayList<String>();
        // A missing key yields an empty, non-null list.
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    storage.add(jsonArray.optString(i));
                }
            } catch (JSONException e) {
                // The JSONArray constructor throws before any element is added, so malformed JSON
                // also yields an empty list.
                e.printStackTrace();
            }
        }
        return storage;
    }
}
