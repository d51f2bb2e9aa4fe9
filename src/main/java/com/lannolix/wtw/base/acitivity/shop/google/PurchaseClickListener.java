/*
 * Starts a purchase of one SKU: plays the pop sound, passes the SKU and the current billing
 * service to PaymentHelper.launchPurchase, then marks the shop as displayed through the activity's
 * shop manager.
 */
package com.lannolix.wtw.base.acitivity.shop.google;

import android.view.View;

import app.game.base.res.R;
import app.billing.shop.PaymentHelper;

class PurchaseClickListener implements View.OnClickListener {

    final BaseShopActivity activity;
    final String productSku;

    PurchaseClickListener(BaseShopActivity activity, String productSku) {
        this.activity = activity;
        this.productSku = productSku;
    }

    @Override
    public void onClick(View v) {
        activity.soundPlayer.play(R.raw.pop);
        // billingService is still null if the click comes before the service connects.
        PaymentHelper.launchPurchase(activity, productSku, activity.billingService);
        activity.getShopManager().setShopDisplayed(activity, true);
    }
}
