/*
 * Receives the outcome of a Tapjoy currency spend request, such as the one the earned-currency
 * listener makes, and only logs it: debug level on success, error level on failure.
 */
package com.garbevik.shop.tapjoy;

import android.util.Log;

import com.tapjoy.TJSpendCurrencyListener;

public final class TapjoySpendCurrencyListener implements TJSpendCurrencyListener {
    TapjoySpendCurrencyListener() {
    }

    @Override
    public void onSpendCurrencyResponse(String currencyName, int amount) {
        Log.d(TapjoyLogTag.getLogTag(), "spent successfully: " + currencyName + ", " + amount);
    }

    @Override
    public void onSpendCurrencyResponseFailure(String error) {
        Log.e(TapjoyLogTag.getLogTag(), "Fail while spending currency: " + error);
    }
}
