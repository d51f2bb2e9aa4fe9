/*
 * Opens MoreAppsActivity from the shop's special button after the pop sound; it is attached only
 * when the layout has a view named special.
 */
package com.lannolix.wtw.base.acitivity.shop.google;

import android.content.Intent;
import android.view.View;

import com.lannolix.wtw.base.acitivity.MoreAppsActivity;

import app.game.base.res.R;

class MoreAppsClickListener implements View.OnClickListener {

    final GoogleShopActivity activity;

    MoreAppsClickListener(GoogleShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses shopSoundPlayer, the player GoogleShopActivity assigns in onCreate.
        activity.shopSoundPlayer.play(R.raw.pop);
        Intent sendIntent = new Intent(activity, MoreAppsActivity.class);
        activity.startActivity(sendIntent);
    }
}
