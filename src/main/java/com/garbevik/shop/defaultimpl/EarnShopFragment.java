/*
 * Shows a compact coin shop whose buttons are built in onCreateView from ProductPrices, one per
 * product, labelled with its coins and a price. Creation goes through newInstance, which stores
 * the full shop's activity class and the special-tab flag in the arguments bundle; the static
 * getters read them back. Clicks go to listener objects given this fragment and, for items, the
 * product id.
 */
package com.garbevik.shop.defaultimpl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.billing.product.ProductPrices;
import app.billing.product.ShopProduct;
import app.billing.shop.BillingFragment;
import app.shop.resources.R;

/**
 * Small shop with one button per product, a close button and a link to the full shop.
 */
public class EarnShopFragment extends BillingFragment {
    private static final String SHOP_CLASS = "shop_class";
    private static final String SHOW_SPECIAL_TAB = "show_special_tab";

    /**
     * @param shopClass the activity the full-shop button opens
     */
    public static EarnShopFragment newInstance(Class<?> shopClass, boolean showSpecialTab) {
        // Arguments survive fragment recreation, unlike fields; a Class is Serializable, so it
        // fits putSerializable.
        Bundle arguments = new Bundle();
        arguments.putSerializable(SHOP_CLASS, shopClass);
        arguments.putBoolean(SHOW_SPECIAL_TAB, showSpecialTab);
        EarnShopFragment fragment = new EarnShopFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static Class<?> getShopClass(EarnShopFragment fragment) {
        // Only valid for fragments made by newInstance: without arguments getArguments is null and
        // this throws.
        return (Class<?>) fragment.getArguments().getSerializable(SHOP_CLASS);
    }

    public static boolean shouldShowSpecialTab(EarnShopFragment fragment) {
        return fragment.getArguments().getBoolean(SHOW_SPECIAL_TAB);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.earn_shop, container, false);
        view.findViewById(R.id.close).setOnClickListener(new CloseClickListener2(this));
        view.findViewById(R.id.full_shop).setOnClickListener(new FullShopClickListener(this));

        ViewGroup items = view.findViewById(R.id.earn_shop_items);
        ProductPrices prices = ProductPrices.getInstance(requireContext());
        for (ShopProduct product : prices.getProducts()) {
            // The store's price once known, else the default one.
            String price = prices.getStoredPrice(product.getProductId());
            // Example: 500 coins, no stored price and default "0.99" give the label "500
            // <coins_text> - 0.99"; isEmpty treats null and "" alike.
            if (TextUtils.isEmpty(price)) {
                price = product.getPrice();
            }
            Button button = new Button(getActivity());
            button.setText(product.getCoins() + " " + getString(R.string.coins_text) + " - " + price);
            button.setOnClickListener(new ItemClickListener(this, product.getProductId()));
            items.addView(button);
        }
        return view;
    }
}
