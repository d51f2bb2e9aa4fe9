/*
 * Holds the shared shop state (the apps offered for autopromotion, the application context and the
 * payment helper) and decides when product prices are checked. prepareShop runs checkAndRefresh,
 * which builds the refresh cap, hands the coin counter to the payment helper and calls
 * connectAndCheck only when the shop was shown before or the refresh is due.
 * ProductsCheckedHandler then records the refresh and clears the displayed flag. The displayed
 * flag lives in private shared preferences and is written on a background coroutine, and
 * subclasses supply launchShop, which opens the shop screen.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;

import app.lib.android.common.autopromotion.AppEntry;
import app.capping.CappingManager;
import app.counter.Counter;
import app.billing.shop.PaymentHelper;

import com.garbevik.shop.tapjoy.TapjoyHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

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
    /**
     * Assigned only by isRefreshAllowed, so it stays null until checkAndRefresh has run;
     * ProductsCheckedHandler reads it through getRefreshTask to record a refresh.
     */
    private CappingManager refreshTask;

    static {
        // Assigns the same values as the field initializers, then creates the companion instance.
        prefsName = "in_app_shop_service_prefs";
        shopDisplayedKey = "was_shop_displayed_pref";
        COMPANION = new Companion(null);
    }

    protected AbstractShop(Context context, AppEntry[] applicationsForAutopromotion) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(applicationsForAutopromotion, "applicationsForAutopromotion");
        applications = applicationsForAutopromotion;
        applicationContext = context.getApplicationContext();
        productService = PaymentHelper.getInstance(context);
    }

    /**
     * These static accessors let ProductsCheckedHandler, a separate class in this package, read
     * the private fields of a given shop.
     */
    public static final Context getAppContext(AbstractShop shop) {
        return shop.applicationContext;
    }

    public static final CappingManager getRefreshTask(AbstractShop shop) {
        return shop.refreshTask;
    }

    /**
     * Builds a fresh cap on every call: a window of 86400 seconds (one day) with max count 1 and
     * min count 0. It replaces refreshTask as a side effect, and the returned flag comes from the
     * cap's stored state for the application context.
     */
    private final boolean isRefreshAllowed() {
        CappingManager.Builder refreshBuilder = new CappingManager.Builder();
        refreshBuilder.setName("google prices refresh");
        refreshBuilder.setInterval(86400L);
        refreshBuilder.setUnit(TimeUnit.SECONDS);
        refreshBuilder.setMaxCount(1);
        refreshBuilder.setMinCount(0);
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
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(counterService, "counterService");
        checkAndRefresh(activity, counterService);
        TapjoyHelper.INSTANCE.init(counterService);
    }

    private final void checkAndRefresh(Activity activity, Counter counterService) {
        boolean isRefreshNeeded = isRefreshAllowed();
        // The counter is set on the helper before connectAndCheck is called, so the check runs with
        // this counter.
        productService.setCoinCounter(counterService);
        Context context = activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "activity.applicationContext");
        // Products are checked only if the shop has been shown before or the daily refresh is due.
        // The due flag is passed on to connectAndCheck.
        if (wasShopDisplayed(context) || isRefreshNeeded) {
            productService.connectAndCheck(activity, isRefreshNeeded, new ProductsCheckedHandler(this));
        }
    }

    /**
     * Connects with the refresh flag false and no listener, so no refresh is forced and no
     * products callback follows.
     */
    public final synchronized void bindActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");

        productService.connectAndCheck(activity, false, null);
    }

    private final boolean wasShopDisplayed(Context context) {
        // Reads from private preferences. It is false when the key was never stored.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(shopDisplayedKey, false);
    }

    /**
     * Returns as soon as the save is launched on the default dispatcher; the preference is written
     * later on that coroutine.
     */
    public final void setShopDisplayed(Context context, boolean displayed) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, c) -> new SavePreferenceAction(context, displayed).runSuspended(scope, c));
    }

    public abstract void launchShop(Activity activity, Counter counterService, AppEntry[] apps);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
