/*
 * Drives the shop fragments inside ShopExampleActivity and checks what leaves the screen: the
 * product ids sent to the billing service, the intent for the full shop, the store page for the
 * promoted game and the offer-wall log line. openHost builds the host and runs the main looper so
 * that fragments posted during setup are attached before any view lookup. Billing must be bound
 * before the host opens.
 */
package whats.the.word.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.BillingStandIn;
import com.garbevik.shop.defaultimpl.autopromotion.RewardFragment;
import com.garbevik.shop.defaultimpl.example.ShopExampleActivity;
import com.lannolix.wtw.base.acitivity.shop.google.GoogleShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The shop fragments run by their example host. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentsTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    /** Unpaid, and keeps the products whose buy intent was asked for. */
    static class BuyWatchingStandIn extends BillingStandIn {
        /**
         * Product ids in the order their buy intents were requested.
         */
        final List<String> asked = new ArrayList<>();

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            asked.add(sku);
            // Passing on to the parent leaves the unpaid response unchanged.
            return super.getBuyIntent(apiVersion, packageName, sku, type, payload);
        }
    }

    private static ShopExampleActivity openHost() {
        ShopExampleActivity host = Robolectric.buildActivity(ShopExampleActivity.class).setup().get();
        // Without this idle, fragment views added through posted work would not exist yet and the
        // lookups would return null.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static String text(ViewGroup view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void productClicksReachBillingService() {
        // Bound before the host is created, since the host connects to billing while it starts.
        BuyWatchingStandIn billing = ShopTestSupport.bind(new BuyWatchingStandIn());
        // Seeds the stored price that the pack button displays unchanged.
        RuntimeEnvironment.getApplication().getSharedPreferences("product_preferences", 0).edit()
                .putString("coins_2000_product_price", "2,49 EUR").commit();
        ShopExampleActivity host = openHost();

        ViewGroup earnItems = host.findViewById(R.id.earn_shop_items);
        assertEquals(4, earnItems.getChildCount());
        // The first earn item requests coins_1000.
        earnItems.getChildAt(0).performClick();
        ViewGroup purchasePack = host.findViewById(R.id.inapp2_button);
        assertEquals("2,49 EUR", text(purchasePack, R.id.button_price));
        purchasePack.performClick();

        // Order matches the clicks: the earn item first, then the pack.
        assertEquals(List.of("coins_1000", "coins_2000"), billing.asked);
    }

    @Test
    public void fullShopRewardCardOfferWallAndClose() {
        TestState.bindBilling();
        ShopExampleActivity host = openHost();

        host.findViewById(R.id.full_shop).performClick();
        Intent shop = shadowOf(host).getNextStartedActivity();
        assertEquals(GoogleShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("full_shop", shop.getStringExtra("shop_type"));
        // env 1 is the value AppUtils.getEnvironment returns for the app's own resources.
        assertEquals(1, shop.getIntExtra("env", 0));
        assertTrue(shop.getBooleanExtra("showSpecialTab", false));
        // FLAG_ACTIVITY_CLEAR_TOP must be set on the shop intent.
        assertTrue((shop.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Highest priority game not installed: MMQUIZ.
        ViewGroup card = host.findViewById(R.id.button_get_app_container);
        card.performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("id=quiz.em.all.trivia&"));
        // The click on the promoted-game card is recorded as well as opening the store.
        assertTrue(RewardFragment.wasClicked(host));

        host.findViewById(R.id.offerwall_button).performClick();
        // The offer wall reports by logging onContentShow under the in-app-shop tag, read back
        // from Robolectric's captured log.
        assertTrue(ShadowLog.getLogsForTag("in-app-shop").stream().anyMatch(l -> l.msg.equals("onContentShow")));

        host.findViewById(R.id.close).performClick();
        assertTrue(host.isFinishing());

        // Once the shown game is installed, the next host shows the next one (GTS).
        PromotionTest.install("quiz.em.all.trivia");
        // A new host checks installed packages again, so it shows the next game in priority.
        assertEquals("Song Quiz", text(openHost().findViewById(R.id.button_get_app_container), R.id.app_name_text));
    }
}
