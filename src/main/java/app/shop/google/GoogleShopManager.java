/*
 * Concrete shop for Google Play, kept as one lazily created instance whose autopromotion list
 * comes from AutopromotedAppsLoader. prepareShop first runs autopromotion on the calling thread
 * and then the base price check, while launchShop hands the counter to the payment helper, marks
 * the shop as displayed and opens GoogleShopActivity.
 */
package app.shop.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.lib.android.common.autopromotion.AppEntry;
import app.counter.Counter;
import app.settings.AbstractShop;
import app.shop.autopromo.AutopromotedAppsLoader;
import app.shop.autopromo.AutopromotionManager;

import com.lannolix.wtw.base.acitivity.shop.google.GoogleShopActivity;

/**
 * Google shop implementation.
 */
public class GoogleShopManager extends AbstractShop {

    /**
     * Single shared instance, created lazily on the first call to getInstance(Context).
     */
    private static GoogleShopManager instance;

    private Context appContext;

    private GoogleShopManager(Context context) {
        super(context, AutopromotedAppsLoader.getApps(context));
        appContext = context.getApplicationContext();
    }

    public static GoogleShopManager getInstance(Context context) {
        // The first caller's context is used; later calls ignore their argument and return the
        // same instance.
        if (instance == null) {
            instance = new GoogleShopManager(context);
        }
        return instance;
    }

    @Override
    public void launchShop(Activity activity, Counter counterService, AppEntry[] apps) {
        getProductService().setCoinCounter(counterService);
        // Marks the shop displayed before the shop screen is opened.
        setShopDisplayed(appContext, true);
        Intent in = new Intent(activity, GoogleShopActivity.class);
        activity.startActivity(in);
    }

    @Override
    public void prepareShop(Activity activity, Counter counterService, AppEntry[] apps) {
        runAutopromotion(counterService, apps);
        super.prepareShop(activity, counterService, apps);
    }

    private void runAutopromotion(Counter counterService, AppEntry[] apps) {
        // Runs synchronously, so prepareShop does not reach the base price check until the queue
        // has been started.
        AutopromotionManager.startAutopromotion(appContext, counterService, apps);
    }
}
