/*
 * Wraps selected PromotedGame entries for the Amazon store: names, countries, priority and art are
 * forwarded to the wrapped game, while the intent and web URL point at the Amazon app page built
 * from its package name.
 */
package app.shop.autopromo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.lib.android.common.autopromotion.AppEntry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Amazon applications to autopromote, see {@link AutopromotedAppsLoader}.
 */
enum AmazonApp implements AppEntry {

    /**
     * Each constant names the PromotedGame it forwards to; PWR wraps POP_WORD.
     */
    PWR(PromotedGame.POP_WORD), P1W(PromotedGame.P1W), P1CITY(PromotedGame.P1CITY);

    private PromotedGame product;

    private AmazonApp(PromotedGame product) {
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

    @Override
    public Intent getIntent(Context context, String referrer) {
        // Opens the Amazon page through ACTION_VIEW with the same address that getWebUrl returns.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + product.getPackageName()));
        return intent;
    };

    @Override
    public String getWebUrl(Context context, String referrer) {
        return "http://www.amazon.com/gp/mas/dl/android?p=" + product.getPackageName();
    };

    /**
     * Copies values() through a HashSet, so the returned array holds each constant once but in no
     * fixed order.
     */
    public static AppEntry[] getAll() {
        Set<AppEntry> s = new HashSet<AppEntry>();
        AmazonApp[] apps = values();
        for (AmazonApp app : apps) {
            s.add(app);
        }
        return s.toArray(new AppEntry[s.size()]);
    }
}
