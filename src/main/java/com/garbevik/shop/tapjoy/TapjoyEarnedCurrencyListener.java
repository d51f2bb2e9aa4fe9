/*
 * When Tapjoy reports earned currency, credits the amount to the given counter and posts a balance
 * change on the event bus. It then asks Tapjoy to spend the same amount, and the spend listener
 * only logs the result.
 */
package com.garbevik.shop.tapjoy;

import android.util.Log;

import app.counter.Counter;
import app.events.EventBus;
import app.feature.wallet.events.BalanceChangedEvent;

import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.Tapjoy;

final class TapjoyEarnedCurrencyListener implements TJEarnedCurrencyListener {
    final Counter earnedCurrency;

    @Override
    public final void onEarnedCurrency(String currencyName, int amount) {
        Log.i("Tapjoy", "You've just earned " + amount + " " + currencyName);
        // Zero or negative amounts are only logged: nothing is credited, posted or spent.
        if(amount > 0) {
            this.earnedCurrency.add(amount);
            EventBus.instance.post(new BalanceChangedEvent());
            Tapjoy.spendCurrency(amount, new TapjoySpendCurrencyListener());
        }

    }

    TapjoyEarnedCurrencyListener(Counter earnedCurrency) {
        this.earnedCurrency = earnedCurrency;
    }
}
