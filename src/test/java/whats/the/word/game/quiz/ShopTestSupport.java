/*
 * Helpers shared by the shop tests. bind registers a chosen BillingStandIn subclass where the app
 * binds the billing service, and Events subscribes to the app's otto bus to count shop and
 * auto-promotion events until it is closed. Events must be closed, here through
 * try-with-resources, or it stays registered on the static bus.
 */
package whats.the.word.game.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.BillingStandIn;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.robolectric.RuntimeEnvironment;

import app.billing.event.ShopEvent;
import app.events.EventBus;
import app.shop.service.events.AutopromotionDoneEvent;

/** Shared bits of the shop tests: binding a chosen billing stand-in and counting the app's bus events. */
final class ShopTestSupport {

    private ShopTestSupport() {
    }

    /** Binds standIn (a subclass that watches calls) where the Play billing service would be, as TestState.bindBilling does. */
    static <T extends BillingStandIn> T bind(T standIn) {
        // The intent must match the one the app binds with, both action and package, or the shadow
        // will not return standIn.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", BillingStandIn.class.getName()), standIn);
        return standIn;
    }

    /** Counts the events posted on EventBus (its otto Bus is private: reached by reflection) until closed. */
    static final class Events implements AutoCloseable {
        private final Bus bus;
        /**
         * Volatile, so counts written by a posting thread are visible to the test thread.
         */
        volatile int shopEvents;
        volatile int autopromotionDone;

        Events() throws ReflectiveOperationException {
            java.lang.reflect.Field field = EventBus.class.getDeclaredField("bus");
            field.setAccessible(true);
            // The field is static, so it is read with a null receiver.
            bus = (Bus) field.get(null);
            // otto routes each event to the @Subscribe method whose parameter type matches it.
            bus.register(this);
        }

        @Subscribe
        public void on(ShopEvent event) {
            shopEvents++;
        }

        @Subscribe
        public void on(AutopromotionDoneEvent event) {
            autopromotionDone++;
        }

        @Override
        public void close() {
            // Unregistering keeps later tests' events from reaching this counter.
            bus.unregister(this);
        }
    }
}
