package whats.the.word.game.quiz;

import com.tapjoy.Tapjoy;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric keeps static fields from one test to the next; this clears the app's singletons and
 * caches so that each test starts as a fresh install would.
 */
public final class TestState {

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
                if (Map.class.isAssignableFrom(field.getType())) {
                    ((Map<?, ?>) field.get(null)).clear();
                } else {
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
