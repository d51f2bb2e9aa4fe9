/*
 * Sends clicks on the shop's cancel view to onBackPressed, so they get the same sound and exit
 * animation as the back key.
 */
package com.lannolix.wtw.base.acitivity.shop.google;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final GoogleShopActivity activity;

    BackClickListener(GoogleShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
