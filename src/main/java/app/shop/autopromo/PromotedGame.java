/*
 * Holds the fixed description of each promotable game: string and drawable resource ids, package
 * name, icon size, priority and the country codes it is restricted to. Text is resolved from
 * resources through the supplied context on every call. It is the data source for the
 * store-specific wrappers AmazonApp and GooglePlayApp and, when no app array is given, for
 * AutopromotionManager itself; its own getIntent and getWebUrl throw, so store links must come
 * from a wrapper.
 */
package app.shop.autopromo;

import android.content.Context;
import android.content.Intent;

import app.lib.android.common.autopromotion.AppEntry;
import app.shop.res.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Applications available for autopromotion, see {@link AutopromotedAppsLoader}.
 */
enum PromotedGame implements AppEntry {

    /**
     * Arguments in order: name string, package, logo, icon size, recommendation string, priority,
     * then any country codes; GTS has priority 55 and five codes.
     */
    GTS(R.string.friendly_name_gts, "quess.song.music.pop.quiz", R.drawable.logo_gts, 150,
            R.string.recommendation_gts, 55, "us", "gb", "ca", "th", "it"),
    WTW(R.string.friendly_name_wtw, "whats.the.word.game.quiz", R.drawable.logo_wtw, 150, R.string.recommendation_wtw,
            1),
    POP_WORD(R.string.friendly_name_pwr, "word.link.chain.of.words.friends", R.drawable.logo_pwr, 150,
            R.string.recommendation_pwr, 1),
    P1W(R.string.friendly_name_4p1w, "four.pics.one.word", R.drawable.logo_4p1w, 150, R.string.recommendation_4p1w, 1),
    P1CITY(R.string.friendly_name_4p1city, "guess.the.city.quiz", R.drawable.logo_4p1city, 150,
            R.string.recommendation_4p1city, 1),
    WTS(R.string.friendly_name_wts, "whats.the.saying.quiz", R.drawable.logo_wts, 150, R.string.recommendation_wts, 1,
            "gb", "au", "ca", "ie", "uk", "no", "se", "nl", "be"),
    WTP(R.string.friendly_name_wtp, "whats.the.pic.quiz", R.drawable.logo_wtp, 150, R.string.recommendation_wtp, 1),
    MMQUIZ(R.string.friendly_name_mmquiz, "quiz.em.all.trivia", R.drawable.logo_mmquiz, 150,
            R.string.recommendation_mmquiz, 100, "us", "ca", "al", "ad", "at", "by", "be", "ba", "bg", "hr", "cy", "cz",
            "dk", "ee", "fo", "fi", "fr", "de", "gi", "gr", "hu", "is", "ie", "im", "it", "lv", "li", "lt", "lu", "mk",
            "mt", "md", "mc", "me", "nl", "no", "pl", "pt", "ro", "ru", "sm", "rs", "sk", "si", "es", "se", "ch", "ua",
            "uk", "va", "rs"),
    WIB(R.string.friendly_name_wib, "which.is.bigger.quiz", R.drawable.logo_wib, 150, R.string.recommendation_wib, 50);

    /**
     * All fields are final and set once by the constructor, so each constant keeps the same values
     * apart from the resources they point to.
     */
    private final int priority;
    private final int logoRes;
    private final String packageName;
    private final int friendlyNameRes;
    private final List<String> countries;
    private final int recommendationRes;
    private final int iconSize;

    private PromotedGame(int friendlyNameRes, String packageName, int logoRes, int iconSize, int recommendationRes,
            int priority, String... countries) {
        this.friendlyNameRes = friendlyNameRes;
        this.packageName = packageName;
        this.logoRes = logoRes;
        this.iconSize = iconSize;
        this.recommendationRes = recommendationRes;
        this.priority = priority;
        // Varargs with no codes arrive as a zero-length array, not null, so that case ends in the
        // else branch with an empty unmodifiable list.
        if (countries == null) {
            this.countries = Collections.emptyList();
        } else {
            // Wrapping keeps callers of getCountries from changing the list; Arrays.asList backs
            // it with the varargs array.
            this.countries = Collections.unmodifiableList(Arrays.asList(countries));
        }
    }

    @Override
    public String getFriendlyName(Context context) {
        return context.getString(friendlyNameRes);
    }

    @Override
    public String getRecommendation(Context context) {
        return context.getString(recommendationRes);
    }

    @Override
    public List<String> getCountries() {
        return countries;
    }

    @Override
    public String getPackageName() {
        return packageName;
    };

    @Override
    public int getPriority() {
        return priority;
    };

    @Override
    public int getLogoRes() {
        return logoRes;
    };

    @Override
    public int getIconSize() {
        return iconSize;
    };

    /**
     * Always throws; AmazonApp and GooglePlayApp build store links themselves and forward only the
     * descriptive getters here.
     */
    @Override
    public Intent getIntent(Context context, String referrer) {
        throw new UnsupportedOperationException("See GooglePlayAutopromotedApplication, AmazonAutopromotedApplication etc.");
    };

    @Override
    public String getWebUrl(Context context, String referrer) {
        throw new UnsupportedOperationException("See GooglePlayAutopromotedApplication, AmazonAutopromotedApplication etc.");
    };
}
