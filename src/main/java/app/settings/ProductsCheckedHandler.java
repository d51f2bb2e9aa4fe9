package app.settings;

import app.capping.CappingManager;
import app.billing.shop.PaymentHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after connectAndCheck. A refresh is recorded against the daily cap only when products came
 * back, and the shop-displayed flag is always saved as false afterwards.
 */
final class ProductsCheckedHandler implements PaymentHelper.OnProductsCheckedListener {
    final AbstractShop shop;

    ProductsCheckedHandler(AbstractShop shop) {
        this.shop = shop;
    }

    @Override
    public final void onProductsChecked(boolean hasProducts) {
        if (hasProducts) {
            CappingManager refreshTask = AbstractShop.getRefreshTask(shop);
            // isRefreshAllowed assigns refreshTask before connectAndCheck is called. A null here ends
            // in a thrown NullPointerException.
            if (refreshTask == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            refreshTask.record(AbstractShop.getAppContext(shop));
        }

        shop.setShopDisplayed(AbstractShop.getAppContext(shop), false);
    }
}
