/*
 * Walks the coin shop through its real entry points: the game screen's buy view, purchase results
 * delivered to onActivityResult, owned purchases found when the start screen opens, and the
 * offer-wall and special views. BillingStandIn plays the store; tests record purchases on it and
 * compare the COINS counter before and after, so each purchase must be credited exactly once and
 * an unpaid tap not at all. Shown prices are either defaults or ones seeded in product_preferences
 * before the shop opens.
 */
package whats.the.word.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.BillingStandIn;
import com.lannolix.wtw.base.acitivity.MoreAppsActivity;
import com.lannolix.wtw.base.acitivity.shop.google.GoogleShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.CounterType;
import app.counter.Counter;
import app.counter.CounterRegistry;
import app.settings.AbstractShop;
import whats.the.word.game.quiz.activity.GameActivity;
import whats.the.word.game.quiz.activity.StartActivity;

/** The coin shop opened from the game's buy view, its packs, purchases, offer wall and more apps. */
@RunWith(RobolectricTestRunner.class)
public class CoinShopTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    /**
     * Reads the counter anew on each call, so balances are compared after the shop's work has run.
     */
    private static Counter coins() {
        return CounterRegistry.getCounter(RuntimeEnvironment.getApplication(), CounterType.COINS);
    }

    /** Taps buy on the game screen and opens the screen it starts. */
    private static GoogleShopActivity openShopFromGame() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        game.findViewById(R.id.buy).performClick();
        // The intent the buy tap fired; nothing is started until it is built below.
        Intent started = shadowOf(game).getNextStartedActivity();
        // Fails early if buy leads anywhere but the Google shop.
        assertEquals(GoogleShopActivity.class.getName(), started.getComponent().getClassName());
        // Building from the started intent passes on any extras the game screen set.
        GoogleShopActivity shop = Robolectric.buildActivity(GoogleShopActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shop;
    }

    private static String text(Activity activity, int id) {
        // Assumes the id names a TextView; an id absent from the layout throws
        // NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void buyViewOpensShopWithPricesUnpaidPackAddsNothingAndBackCloses() {
        TestState.bindBilling();
        // Seeds a stored price for coins_2000 only, under <sku>_product_price, so that label shows
        // it while the other packs keep their defaults.
        RuntimeEnvironment.getApplication().getSharedPreferences("product_preferences", 0).edit()
                .putString("coins_2000_product_price", "2,49 EUR").commit();
        int before = coins().getCount();

        GoogleShopActivity shop = openShopFromGame();
        // Opening the shop marks it displayed, so later starts check the products (AbstractShop.setShopDisplayed).
        assertTrue(TestState.waitUntil(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences(AbstractShop.getPrefsName(), 0).getBoolean(AbstractShop.getShopDisplayedKey(), false), 5000));
        // Three default prices and the seeded one show which source each label used.
        assertEquals("$0.99", text(shop, R.id.coins_1000_price));
        assertEquals("2,49 EUR", text(shop, R.id.coins_2000_price));
        assertEquals("$3.99", text(shop, R.id.coins_5000_price));
        assertEquals("$9.99", text(shop, R.id.coins_20000_price));

        // A tap without a paid result must leave the balance unchanged.
        shop.findViewById(R.id.coins_1000).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, coins().getCount());

        shop.findViewById(R.id.cancel).performClick();
        // cancel finishes the shop.
        assertTrue(shop.isFinishing());
    }

    @Test
    public void paidResultIsConsumedAndItsCoinsAddedOnce() {
        BillingStandIn standIn = TestState.bindBilling();
        String token = standIn.recordPurchase("coins_5000");
        GoogleShopActivity shop = openShopFromGame();
        // Balance taken after the shop opened, so only the result below is measured.
        int before = coins().getCount();

        // Result data as the billing flow returns it: INAPP_PURCHASE_DATA JSON with productId and
        // purchaseToken.
        Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA",
                "{\"productId\":\"coins_5000\",\"purchaseToken\":\"" + token + "\"}");
        shop.onActivityResult(1234, Activity.RESULT_OK, data);
        assertEquals(before + 5000, coins().getCount());
        // The same data again: the purchase was consumed the first time, so no second 5000 is
        // added.
        shop.onActivityResult(1234, Activity.RESULT_OK, data);
        assertEquals(before + 5000, coins().getCount());
    }

    @Test
    public void startScreenConsumesOwnedPurchaseOnce() throws Exception {
        BillingStandIn standIn = TestState.bindBilling();
        // An owned, unconsumed purchase for the start screen's product check to find.
        standIn.recordPurchase("coins_2000");
        try (ShopTestSupport.Events events = new ShopTestSupport.Events()) {
            Robolectric.buildActivity(StartActivity.class).setup();
            assertTrue(TestState.waitUntil(() -> events.shopEvents == 1, 10000));
            // The first start consumes it: 2000 coins.
            assertEquals(2000, coins().getCount());

            Robolectric.buildActivity(StartActivity.class).setup();
            // The second start raises a second shop event but finds nothing left, so the balance
            // stays at 2000.
            assertTrue(TestState.waitUntil(() -> events.shopEvents == 2, 10000));
            assertEquals(2000, coins().getCount());
        }
    }

    @Test
    public void tapjoyShowsOfferWallAndSpecialOpensMoreApps() {
        TestState.bindBilling();
        GoogleShopActivity shop = Robolectric.buildActivity(GoogleShopActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        shop.findViewById(R.id.tapjoy).performClick();
        // The log is checked straight after the tap, without idling the looper.
        assertTrue(ShadowLog.getLogsForTag("in-app-shop").stream().anyMatch(l -> l.msg.equals("onContentShow")));

        // special starts MoreAppsActivity, read back as the next started intent.
        shop.findViewById(R.id.special).performClick();
        assertEquals(MoreAppsActivity.class.getName(),
                shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }
}
