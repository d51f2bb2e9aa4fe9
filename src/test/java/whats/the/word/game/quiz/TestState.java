/*
 * Resets shared static state before every test. reset clears the Tapjoy and Fabric SDKs, then goes
 * through STATICS: it clears fields that are Maps and sets all other fields to null. bindBilling
 * binds a plain BillingStandIn for the Play billing action, and waitUntil alternates idling the
 * main looper with short sleeps so that work on both the main thread and background threads can
 * finish before a test asserts.
 */
package whats.the.word.game.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.BillingStandIn;
import com.tapjoy.Tapjoy;

import org.robolectric.RuntimeEnvironment;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Robolectric keeps static fields from one test to the next; this clears the app's singletons and
 * caches so that each test starts as a fresh install would.
 */
public final class TestState {

    /**
     * Each entry is a class name and one of its static fields; reset decides by field type whether
     * to clear it or set it to null.
     */
    private static final String[][] STATICS = {
            {"app.counter.CounterRegistry", "counters"},
            {"app.billing.shop.PaymentHelper", "instance"},
            {"app.billing.product.ProductPrices", "instance"},
            {"app.shop.google.GoogleShopManager", "instance"},
            {"app.ads.init.ComponentProvider", "component"},
            {"app.game.PuzzleLoader", "cache"},
            {"app.puzzle.progress.ProgressStoreFactory", "cache"},
            {"app.category.CategoryRepository", "cache"},
            {"app.bitmapcache.CacheManager", "caches"},
            {"app.syravia.NotificationPreferencesProvider", "instance"},
            {"com.garbevik.shop.defaultimpl.autopromotion.RewardFragment", "appEntry"},
    };

    private TestState() {
    }

    public static void reset() {
        Tapjoy.reset();
        Fabric.reset();
        try {
            for (String[] entry : STATICS) {
                Field field = Class.forName(entry[0]).getDeclaredField(entry[1]);
                field.setAccessible(true);
                // Maps are cleared in place, so the field still holds the same, now empty, map.
                if (Map.class.isAssignableFrom(field.getType())) {
                    ((Map<?, ?>) field.get(null)).clear();
                } else {
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A class or field that cannot be found fails every test in setUp instead of leaving
            // stale state behind.
            throw new IllegalStateException(e);
        }
    }

    /** Binds the billing stand-in where the Play Store's billing service would be, as the host does. */
    public static BillingStandIn bindBilling() {
        BillingStandIn standIn = new BillingStandIn();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", BillingStandIn.class.getName()), standIn);
        return standIn;
    }

    /** Runs the main looper (and lets background threads work) until the condition holds, at most ms. */
    public static boolean waitUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            // Idling first runs any posted main-thread work before each check of the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            // The deadline is checked after the condition, so a condition that becomes true at the
            // last moment still returns true.
            if (System.currentTimeMillis() > end) return false;
            try {
                // The 50 ms pause lets background threads make progress between checks.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
    }
}
