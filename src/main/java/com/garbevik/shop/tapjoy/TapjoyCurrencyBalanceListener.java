package com.garbevik.shop.tapjoy;

import android.util.Log;

import com.tapjoy.TJGetCurrencyBalanceListener;

/**
 * Only logs the balance result; nothing is stored.
 */
public final class TapjoyCurrencyBalanceListener implements TJGetCurrencyBalanceListener {
    TapjoyCurrencyBalanceListener() {
    }

    @Override
    public void onGetCurrencyBalanceResponse(String currencyName, int amount) {
        e.d.b.d_2.b(currencyName, "currencyName");
        Log.i(TapjoyLogTag.getLogTag(), "getCurrencyBalance returned " + currencyName + ":" + amount);
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String error) {
        e.d.b.d_2.b(error, "error");
        Log.i(TapjoyLogTag.getLogTag(), "getCurrencyBalance error: " + error);
    }

}
