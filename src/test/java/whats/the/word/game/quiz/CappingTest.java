/*
 * Checks the capping code against the app's stored state: CappingManager's count per interval,
 * which the start screen uses to refresh shop prices at most once a day, CappingConfig's growing
 * delays between shows, and the CappingCondition and MaxCurrencyCondition wrappers. PricingStandIn
 * replaces the store's billing service so price queries can be counted. Capping state lives in the
 * "capping" preference file and in a "timestamps-<name>" string list, so tests write those
 * directly to fake elapsed time instead of waiting.
 */
package whats.the.word.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.BillingStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.CounterType;
import app.billing.product.ProductPrices;
import app.capping.CappingConfig;
import app.capping.CappingManager;
import app.condition.CappingCondition;
import app.condition.MaxCurrencyCondition;
import app.counter.Counter;
import app.counter.CounterRegistry;
import app.storage.StringListStorage;
import whats.the.word.game.quiz.activity.StartActivity;

/** The shop's daily price refresh (CappingManager), CappingConfig's back-off phases and the conditions. */
@RunWith(RobolectricTestRunner.class)
public class CappingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestState.reset();
    }

    /** The store answers the price of coins_1000 and counts how often it is asked. */
    static class PricingStandIn extends BillingStandIn {
        /**
         * volatile so the test thread sees increments made on whichever thread the billing call
         * runs.
         */
        volatile int detailQueries;

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            detailQueries++;
            Bundle result = new Bundle();
            // Answers OK with one product; the price string is stored as given, as the
            // getStoredPrice check shows.
            result.putInt("RESPONSE_CODE", RESPONSE_OK);
            result.putStringArrayList("DETAILS_LIST", new ArrayList<>(Collections.singletonList(
                    "{\"productId\":\"coins_1000\",\"price\":\"1,09 EUR\"}")));
            return result;
        }
    }

    /**
     * A fresh manager with the name the stored timestamps are keyed by, so it sees the refresh the
     * start screen recorded; maxCount 1 per 86400 seconds allows one refresh a day.
     */
    private static CappingManager dailyRefresh() {
        return new CappingManager.Builder().setName("google prices refresh").setInterval(86400L)
                .setUnit(TimeUnit.SECONDS).setMaxCount(1).setMinCount(0).build();
    }

    @Test
    public void startScreenRefreshesPricesOncePerDay() throws Exception {
        PricingStandIn store = ShopTestSupport.bind(new PricingStandIn());
        // Events is closed by try-with-resources once the awaited shop event has arrived.
        try (ShopTestSupport.Events events = new ShopTestSupport.Events()) {
            Robolectric.buildActivity(StartActivity.class).setup();
            // Waits up to ten seconds for the one shop event the refresh produces.
            assertTrue(TestState.waitUntil(() -> events.shopEvents == 1, 10000));
        }
        assertEquals(1, store.detailQueries);
        assertEquals("1,09 EUR", ProductPrices.getInstance(context).getStoredPrice("coins_1000"));
        // The one allowed refresh is used up, so a new check within the day is refused.
        assertFalse(dailyRefresh().isAllowed(context));

        // Next start within the day: the billing service is not even bound.
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // No binding is live and a single connection was ever unbound, the first start's, so the
        // second start bound nothing.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(app.getBoundServiceConnections().isEmpty());
        assertEquals(1, app.getUnboundServiceConnections().size());
        // Still one query: the second start asked the store nothing.
        assertEquals(1, store.detailQueries);

        // A refresh older than the interval no longer counts.
        StringListStorage.saveStringList(context, "timestamps-google prices refresh",
                Collections.singletonList(String.valueOf(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) - 1000)));
        // The stored timestamp is one day plus one second old, just outside the 86400-second
        // interval, so the single slot is free again.
        assertTrue(dailyRefresh().isAllowed(context));
    }

    @Test
    public void configBacksOffByStepUpToMaxAndStartsOverAfterInterval() {
        // Initial delay 1 minute, each later show adds the 30-minute step, capped at 70 minutes;
        // the 30-minute interval decides when the back-off resets.
        CappingConfig config = new CappingConfig.Builder().setKey("timed").setInterval(30).setStepDelay(30)
                .setMaxDelay(70).setInitialDelay(1).setTimeUnit(TimeUnit.MINUTES).build();
        // The config writes the next allowed show time here as whenShowAdMob-<key>.
        SharedPreferences prefs = context.getSharedPreferences("capping", 0);
        // Nothing recorded yet, so the first show is allowed.
        assertTrue(config.shouldShow(context));

        // Delays after each show: 1, 1+30=31, 31+30=61, then 61+30=91 capped to 70, and 70 again.
        long[] expectedMinutes = {1, 31, 61, 70, 70};
        for (long minutes : expectedMinutes) {
            // now is taken before advancePhase, so wait is the stored time minus the moment of the
            // show.
            long now = System.currentTimeMillis();
            config.advancePhase(context);
            long wait = prefs.getLong("whenShowAdMob-timed", 0) - now;
            // One second of tolerance covers time passing between now and the write.
            assertEquals(TimeUnit.MINUTES.toMillis(minutes), wait, 1000);
            assertFalse(config.shouldShow(context));
        }

        // Past the interval after the scheduled time: shown again, and the back-off starts over.
        prefs.edit().putLong("whenShowAdMob-timed", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31)).commit();
        // Scheduled time moved 31 minutes into the past, beyond the 30-minute interval, so showing
        // is allowed again.
        assertTrue(config.shouldShow(context));
        long now = System.currentTimeMillis();
        config.advancePhase(context);
        // After the reset the next delay is back to the 1-minute initial delay, not 70.
        assertEquals(TimeUnit.MINUTES.toMillis(1), prefs.getLong("whenShowAdMob-timed", 0) - now, 1000);
    }

    @Test
    public void conditionsFollowCappingAndCoinLimit() {
        // Two shows per hour with minCount 1, so the first show is not held back.
        CappingManager capping = new CappingManager.Builder().setName("cond").setInterval(1).setUnit(TimeUnit.HOURS)
                .setMaxCount(2).setMinCount(1).build();
        CappingCondition condition = new CappingCondition(capping, context);
        assertTrue(condition.canFire());
        // Called with nulls; the test then expects one show to be counted.
        condition.update(null, null);
        // Past minCount the next show waits interval / maxCount.
        assertFalse(condition.canFire());
        // Here 1 hour / 2 gives 30 minutes; the manager itself still allows, with one of two slots
        // used, so the refusal comes from that spacing.
        assertTrue(capping.isAllowed(context));

        Counter coins = CounterRegistry.getCounter(context, CounterType.COINS);
        coins.add(100);
        // The condition still fires at the balance reached by adding 100 and stops after one more
        // coin, so a balance equal to the limit passes.
        MaxCurrencyCondition max = new MaxCurrencyCondition(coins, 100);
        assertTrue(max.canFire());
        coins.add(1);
        assertFalse(max.canFire());
    }
}
