/*
 * Click handler for a product button: it plays the pop sound through the app component, then
 * starts the fragment's billing purchase for its SKU.
 */
package com.garbevik.shop.defaultimpl.googleshop;

import android.view.View;

import app.ads.init.ComponentProvider;
import app.shop.resources.R;

class SkuClickListener implements View.OnClickListener {
    final PurchaseFragment fragment;
    final String sku;

    SkuClickListener(PurchaseFragment purchaseFragment, String sku) {
        this.fragment = purchaseFragment;
        this.sku = sku;
    }

    @Override
    public void onClick(View view) {
        ComponentProvider.instance.getComponent(this.fragment.getContext().getApplicationContext()).play(R.raw.pop);
        this.fragment.purchase(this.sku);
    }
}
