/*
 * Describes one promoted game: texts resolved with a Context, a logo resource, the package name
 * used for install checks, a priority used for ordering, country targeting, and store links as an
 * intent or web URL tagged with a referrer.
 */
package app.lib.android.common.autopromotion;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * A game to promote: its texts, logo and store links.
 */
public interface AppEntry {

    String getFriendlyName(Context context);

    String getRecommendation(Context context);

    /**
     * Country codes the game is promoted in; empty for everywhere.
     */
    List<String> getCountries();

    String getPackageName();

    /**
     * Higher goes first.
     */
    int getPriority();

    int getLogoRes();

    int getIconSize();

    /**
     * Opens the game's store page; referrer tells where the link was shown.
     */
    Intent getIntent(Context context, String referrer);

    String getWebUrl(Context context, String referrer);
}
