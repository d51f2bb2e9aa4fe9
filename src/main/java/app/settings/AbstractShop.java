package app.settings;

import android.app.Activity;
import android.content.Context;

import app.lib.android.common.autopromotion.AppEntry;
import app.capping.CappingManager;
import app.counter.Counter;
import app.shop.service.billing.PaymentHelper;

import com.garbevik.shop.tapjoy.TapjoyHelper;

import e.d.a.p;
import e.d.b.d_2;

import f.a.a.K;
import f.a.a.ca;
import f.a.a.da;
import f.a.a.g_2;
import f.a.a.ma;

import java.util.concurrent.TimeUnit;

/**
 * Abstract shop class.
 */
public abstract class AbstractShop {
    public static final Companion COMPANION;
    private static final String TAG = "in-app-shop";
    private static final String firstStartKey = "isFirstStart";
    private static String prefsName = "in_app_shop_service_prefs";
    private static String shopDisplayedKey = "was_shop_displayed_pref";
    private final AppEntry[] applications;
    private final Context applicationContext;
    private final PaymentHelper productService;
    private CappingManager refreshTask;

    static {
        prefsName = "in_app_shop_service_prefs";
        shopDisplayedKey = "was_shop_displayed_pref";
        COMPANION = new Companion(null);
    }

    protected AbstractShop(Context context, AppEntry[] applicationsForAutopromotion) {
        d_2.b(context, "context");
        d_2.b(applicationsForAutopromotion, "applicationsForAutopromotion");
        applications = applicationsForAutopromotion;
        applicationContext = context.getApplicationContext();
        productService = PaymentHelper.getInstance(context);
    }

    public static final Context getAppContext(AbstractShop shop) {
        return shop.applicationContext;
    }

    public static final CappingManager getRefreshTask(AbstractShop shop) {
        return shop.refreshTask;
    }

    /**
     * Builds a new capping rule on every call: at most one refresh per 86400 seconds, one day (24
     * × 60 × 60). It only reports whether a refresh is allowed now; ProductsCheckedHandler records
     * the refresh.
     */
    private final boolean scheduleRefresh() {
        CappingManager.Builder refreshBuilder = new CappingManager.Builder();
        refreshBuilder.setName("google prices refresh");
        refreshBuilder.setInterval(86400L);
        refreshBuilder.setUnit(TimeUnit.SECONDS);
        refreshBuilder.setMaxCount(1);
        refreshBuilder.setMinCount(0);
        // refreshTask is replaced on each call, and ProductsCheckedHandler reads whichever rule
        // was built last.
        refreshTask = refreshBuilder.build();
        return refreshTask.isAllowed(applicationContext);
    }

    public final AppEntry[] getApplications() {
        return applications;
    }

    protected final PaymentHelper getProductService() {
        return productService;
    }

    public static final String getPrefsName() {
        return prefsName;
    }

    public static final String getShopDisplayedKey() {
        return shopDisplayedKey;
    }

    public void prepareShop(Activity activity, Counter counterService, AppEntry[] apps) {
        d_2.b(activity, "activity");
        d_2.b(counterService, "counterService");
        // Products are checked before Tapjoy is initialised.
        checkAndRefresh(activity, counterService);
        TapjoyHelper.INSTANCE.init(counterService);
    }

    private final void checkAndRefresh(Activity activity, Counter counterService) {
        boolean isRefreshNeeded = scheduleRefresh();
        // The counter is set on the helper before checkProducts is called, so the check runs with
        // this counter.
        productService.setCounter(counterService);
        Context context = activity.getApplicationContext();
        d_2.a(context, "activity.applicationContext");
        // Products are checked only if the shop has been shown before or the daily refresh is due.
        // The due flag is passed on to checkProducts.
        if (wasShopDisplayed(context) || isRefreshNeeded) {
            productService.checkProducts(activity, isRefreshNeeded, new ProductsCheckedHandler(this));
        }
    }

    /**
     * Synchronized on this shop instance, so binds through one shop do not interleave.
     */
    public final synchronized void bindActivity(Activity activity) {
        d_2.b(activity, "activity");

        productService.bindActivity(activity);
    }

    private final boolean wasShopDisplayed(Context context) {
        // Reads from private preferences (mode 0). It is false when the key was never stored.
        return context.getSharedPreferences(prefsName, 0).getBoolean(shopDisplayedKey, false);
    }

    public final void launchRefresh(Context context, boolean isShopLaunched) {
        d_2.b(context, "context");
        // The work is handed to SavePreferenceAction with the given context and flag. This method
        // does nothing else.
        g_2.a((K) ma.a, (e.b.a.f_2) da.a(ca.c), null, null, (p) new SavePreferenceAction(context, isShopLaunched, null), 6, null);
    }

    public abstract void launchShop(Activity activity, Counter counterService, AppEntry[] apps);

    public static final class Companion {
        private Companion() {
        }

        public Companion(e.d.b.b_2 marker) {
            this();
        }
    }
}
