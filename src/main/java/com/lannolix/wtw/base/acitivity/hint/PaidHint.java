/*
 * Charges for a hint and then runs it. The price is read on every tap from a string resource named
 * by priceName. If the coins cover it, the price is subtracted, the coin display is refreshed and
 * the action runs. Otherwise only the shop opens.
 */
package com.lannolix.wtw.base.acitivity.hint;

import android.view.View;

import com.lannolix.wtw.base.acitivity.GameActivity;

import app.CounterType;
import app.counter.Counter;
import app.counter.CounterRegistry;
import app.util.ResourceUtils;

/**
 * Action behind a hint: charges the price named by a string resource from the coins, then runs the
 * hint. With too few coins the coin shop opens instead and nothing is charged.
 */
class PaidHint implements View.OnClickListener {

    private final GameActivity activity;
    private final String priceName;
    private final Runnable hint;

    PaidHint(GameActivity activity, String priceName, Runnable hint) {
        this.activity = activity;
        this.priceName = priceName;
        this.hint = hint;
    }

    @Override
    public void onClick(View v) {
        // A resource text that is not a number makes parseInt throw NumberFormatException.
        int price = Integer.parseInt(ResourceUtils.getStringByName(priceName, activity));
        Counter coins = CounterRegistry.getCounter(activity, CounterType.COINS);
        // Having exactly the price is enough. For example, 50 coins against a price of 60 opens
        // the shop, while 100 coins against 20 leaves 80.
        if (coins.getCount() < price) {
            activity.openShop();
        } else {
            coins.subtract(price);
            // The display is refreshed before the hint runs, so the new count is already shown
            // while the hint acts.
            activity.refreshCoins();
            hint.run();
        }
    }
}
