/*
 * Wraps PromotedGame entries for Google Play: descriptive data is forwarded to the wrapped game,
 * while the intent and web URL come from MarketIntents using the package name, the current app's
 * name and the referrer.
 */
package app.shop.autopromo;

import android.content.Context;
import android.content.Intent;

import app.lib.android.common.autopromotion.AppEntry;
import app.store.MarketIntents;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Google Play applications to autopromote, see {@link AutopromotedAppsLoader}.
 */
enum GooglePlayApp implements AppEntry {

    /**
     * Each constant forwards to the PromotedGame given here; P1W and P1CITY have no Google Play
     * wrapper.
     */
    GTS(PromotedGame.GTS), MMQUIZ(PromotedGame.MMQUIZ), WIB(PromotedGame.WIB), WTW(PromotedGame.WTW),
    POP_WORD(PromotedGame.POP_WORD), WTS(PromotedGame.WTS), WTP(PromotedGame.WTP);

    private PromotedGame product;

    private GooglePlayApp(PromotedGame product) {
        this.product = product;
    }

    @Override
    public String getFriendlyName(Context context) {
        return product.getFriendlyName(context);
    }

    @Override
    public String getRecommendation(Context context) {
        return product.getRecommendation(context);
    }

    @Override
    public List<String> getCountries() {
        return product.getCountries();
    }

    @Override
    public String getPackageName() {
        return product.getPackageName();
    };

    @Override
    public int getPriority() {
        return product.getPriority();
    };

    @Override
    public int getLogoRes() {
        return product.getLogoRes();
    };

    @Override
    public int getIconSize() {
        return product.getIconSize();
    };

    /**
     * Uses getPackageName, which returns the wrapped game's package, so it matches the package
     * used by getWebUrl.
     */
    @Override
    public Intent getIntent(Context context, String referrer) {
        return MarketIntents.createMarketIntent(getPackageName(), context, referrer);
    };

    @Override
    public String getWebUrl(Context context, String referrer) {
        return MarketIntents.buildStoreUrl(context, product.getPackageName(), MarketIntents.getAppName(context), referrer);
    };

    /**
     * Same as AmazonApp.getAll: each constant appears once, in HashSet iteration order rather than
     * declaration order.
     */
    public static AppEntry[] getAll() {
        Set<AppEntry> s = new HashSet<AppEntry>();
        GooglePlayApp[] apps = values();
        for (GooglePlayApp app : apps) {
            s.add(app);
        }
        return s.toArray(new AppEntry[s.size()]);
    }
}
