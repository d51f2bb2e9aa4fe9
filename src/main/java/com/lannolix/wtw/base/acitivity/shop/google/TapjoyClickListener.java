/*
 * Plays the pop sound, marks the shop as displayed through the shop manager, then calls
 * showContentOrDefer on the activity's Tapjoy placement.
 */
package com.lannolix.wtw.base.acitivity.shop.google;

import android.view.View;

import app.game.base.res.R;

class TapjoyClickListener implements View.OnClickListener {

    final GoogleShopActivity activity;

    TapjoyClickListener(GoogleShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shopSoundPlayer.play(R.raw.pop);
        activity.shopManager.setShopDisplayed(activity, true);
        activity.tapjoyPlacement.showContentOrDefer();
    }
}
