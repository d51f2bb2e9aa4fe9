/*
 * Adapts PaymentHelper's consumption callback to BillingFragment by forwarding each product and
 * response code to the fragment's onProductConsumed.
 */
package app.billing.shop;

import app.billing.product.ShopProduct;

final class ConsumedListenerAdapter implements PaymentHelper.OnProductConsumedListener {
   final BillingFragment fragment;

   @Override
   public final void onProductConsumed(ShopProduct product, int responseCode) {
      this.fragment.onProductConsumed(product, responseCode);
   }

   ConsumedListenerAdapter(BillingFragment fragment) {
      this.fragment = fragment;
   }
}
