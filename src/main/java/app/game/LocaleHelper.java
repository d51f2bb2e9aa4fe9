/*
 * Decides the game's language by probing the assets for a puzzle properties file named after the
 * repo_name string and the device language, and applies that language's casing rules to text.
 * getAlphabet hands back a fresh copy of a fixed a to z list.
 */
package app.game;

import android.content.Context;

import app.util.ResourceUtils;

import java.io.IOException;
import java.util.Locale;

/**
 * Language of the game: the device's language when its puzzle file ships with the app, else English.
 */
public class LocaleHelper {

    private static final String[] ENGLISH_LETTERS = {
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"
    };

    /**
     * Returns a new array of the language's letters, one per element, so the caller may change
     * it. Every language uses the English alphabet.
     */
    public static String[] getAlphabet(String language) {
        return ENGLISH_LETTERS.clone();
    }

    /**
     * The device's language code, e.g. "en".
     */
    public static String getLanguageCode(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * The device's language if the asset "<repo_name>_<language>.properties" exists, else "en".
     */
    public static String getLanguage(Context context) {
        String language = getLanguageCode(context);
        // Example: repo_name "words" and device language "de" probe "words_de.properties"; if
        // opening it throws, "en" is used without checking for an English file.
        String fileName = ResourceUtils.getStringByName("repo_name", context) + "_" + language + ".properties";
        try {
            // The stream is closed at once; opening it serves only as an existence test.
            context.getAssets().open(fileName).close();
            return language;
        } catch (IOException e) {
            return "en";
        }
    }

    /**
     * The text cased under the game's locale: upper case when "to_upper_case" is "true", else
     * lower case.
     */
    public static String translate(String text, Context context) {
        // Casing follows the chosen language: with "tr", "i" upper-cases to a dotted capital I.
        Locale locale = new Locale(getLanguage(context));
        if (Boolean.parseBoolean(ResourceUtils.getStringByName("to_upper_case", context))) {
            return text.toUpperCase(locale);
        }
        return text.toLowerCase(locale);
    }
}
