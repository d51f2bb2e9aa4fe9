/*
 * Logs the outcome of a Tapjoy currency balance query under the shared tag. Both success and
 * failure are logged at info level, and no state is changed.
 */
package com.garbevik.shop.tapjoy;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import com.tapjoy.TJGetCurrencyBalanceListener;

public final class TapjoyCurrencyBalanceListener implements TJGetCurrencyBalanceListener {
    TapjoyCurrencyBalanceListener() {
    }

    @Override
    public void onGetCurrencyBalanceResponse(String currencyName, int amount) {
        // Throws if a null currency name arrives, before anything is logged.
        Intrinsics.checkParameterIsNotNull(currencyName, "currencyName");
        Log.i(TapjoyLogTag.getLogTag(), "getCurrencyBalance returned " + currencyName + ":" + amount);
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        Log.i(TapjoyLogTag.getLogTag(), "getCurrencyBalance error: " + error);
    }

}
