package com.garbevik.shop.defaultimpl;

import android.content.Context;
import android.view.View;

import app.ads.init.ComponentProvider;
import app.shop.resources.R;

/**
 * Buys one SKU from the earn shop, playing a click sound first.
 */
final class ItemClickListener implements View.OnClickListener {
    final String sku;
    final EarnShopFragment fragment;

    ItemClickListener(EarnShopFragment earnShopFragment, String str) {
        this.fragment = earnShopFragment;
        this.sku = str;
    }

    @Override
    public final void onClick(View view) {
        ComponentProvider componentProvider = ComponentProvider.instance;
        // requireContext() throws if the fragment is not attached, so then nothing plays and
        // nothing is bought.
        Context context = this.fragment.requireContext();
        e.d.b.d_2.a(context, "requireContext()");
        Context applicationContext = context.getApplicationContext();
        e.d.b.d_2.a(applicationContext, "requireContext().applicationContext");
        componentProvider.getComponent(applicationContext).playSound(R.raw.pop);
        // Runs only after the sound call returns.
        this.fragment.purchase(this.sku);
    }
}
