/*
 * Click handler for a shop item: it plays a pop sound through the app component, then asks the
 * fragment to purchase the SKU it was built with.
 */
package com.garbevik.shop.defaultimpl;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import app.ads.init.ComponentProvider;
import app.shop.resources.R;

final class ItemClickListener implements View.OnClickListener {
    final String sku;
    final EarnShopFragment fragment;

    ItemClickListener(EarnShopFragment earnShopFragment, String sku) {
        this.fragment = earnShopFragment;
        this.sku = sku;
    }

    @Override
    public final void onClick(View view) {
        // requireContext throws if the fragment is detached, so in that case neither the sound nor
        // the purchase runs.
        Context context = this.fragment.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "requireContext().applicationContext");
        ComponentProvider.instance.getComponent(applicationContext).play(R.raw.pop);
        this.fragment.purchase(this.sku);
    }
}
