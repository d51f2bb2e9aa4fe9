/*
 * Billing fragment that shows up to four in-app products as buttons and sets the no-ads flag when
 * the premium product is consumed. onCreate loads the product list from the ProductPrices
 * singleton. onCreateView binds one button per product, each wired to a SkuClickListener that
 * calls purchase. A nested listener does the same no-ads writes for callers that hold both
 * preference stores.
 */
package com.garbevik.shop.defaultimpl.googleshop;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.shop.resources.R;
import app.billing.shop.BillingFragment;
import app.billing.shop.PaymentHelper;
import app.billing.product.ProductPrices;
import app.billing.product.ShopProduct;

import java.util.List;

public class PurchaseFragment extends BillingFragment {
    private ProductPrices prices;
    private List<ShopProduct> products;
    private View rootView;

    public static class OnProductConsumedListener implements PaymentHelper.OnProductConsumedListener {
        private SharedPreferences gamePrefs;
        private SharedPreferences gtsPrefs;

        public OnProductConsumedListener(SharedPreferences gtsPrefs, SharedPreferences gamePrefs) {
            this.gtsPrefs = gtsPrefs;
            this.gamePrefs = gamePrefs;
        }

        @Override
        public void onProductConsumed(ShopProduct shopProduct, int responseCode) {
            // Both stores get the flag whichever product was consumed and whatever the response
            // code.
            this.gamePrefs.edit().putBoolean("noads", true).apply();
            this.gtsPrefs.edit().putBoolean("noads", true).apply();
        }
    }

    private void showProducts(List<ShopProduct> list) {
        // Only the first four products get buttons; with two products, buttons 1 and 2 are shown
        // and the rest keep their layout visibility.
        int min = Math.min(list.size(), 4);
        // The loop starts at 1 because button names are 1-based; bindProductButton subtracts one
        // to index the list.
        for (int i = 1; i <= min; i++) {
            bindProductButton(i);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.prices = ProductPrices.getInstance(requireActivity());
        this.products = this.prices.getProducts();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // rootView must be set before showProducts, because bindProductButton looks up the buttons
        // inside it.
        this.rootView = layoutInflater.inflate(R.layout.google_shop, viewGroup, false);
        showProducts(this.products);
        return this.rootView;
    }

    private void bindProductButton(int i) {
        // Product buttons are looked up by their resource name, inapp<i>_button.
        int buttonId = getResources().getIdentifier("inapp" + i + "_button", "id", getActivity().getPackageName());
        View button = this.rootView.findViewById(buttonId);
        button.setVisibility(View.VISIBLE);
        TextView itemText = (TextView) button.findViewById(R.id.button_item);
        TextView priceText = (TextView) button.findViewById(R.id.button_price);
        TextView titleText = (TextView) button.findViewById(R.id.button_text);
        ShopProduct shopProduct = this.products.get(i - 1);
        String sku = shopProduct.getProductId();
        // Shows the coin count followed by the localized coins label, for example "100 coins".
        itemText.setText(shopProduct.getCoins() + " " + requireActivity().getString(R.string.coins_text));
        // Prices are keyed by SKU, as ProductPrices stores them.
        String price = ProductPrices.getInstance(requireActivity()).getStoredPrice(sku);
        // An empty stored price means none is stored, so the product's own price is shown instead.
        if ("".equals(price)) {
            priceText.setText(shopProduct.getPrice());
        } else {
            priceText.setText(price);
        }
        titleText.setText(this.products.get(i - 1).getTitle());
        button.setOnClickListener(new SkuClickListener(this, sku));
    }

    @Override
    public void onProductConsumed(ShopProduct shopProduct, int responseCode) {
        // The premium product turns off ads in both preference stores.
        if (shopProduct.getProductId().equals("premium")) {
            SharedPreferences gamePrefs = getActivity().getSharedPreferences("gamePref", 0);
            SharedPreferences gtsPrefs = getActivity().getSharedPreferences("GTS", 0);
            gamePrefs.edit().putBoolean("noads", true).apply();
            gtsPrefs.edit().putBoolean("noads", true).apply();
        }
    }
}
