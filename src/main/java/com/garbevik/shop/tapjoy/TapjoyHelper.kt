/*
 * Gathers the Tapjoy calls: init routes earned currency into a counter and requests the balance,
 * while connect starts the SDK connection.
 */
package com.garbevik.shop.tapjoy

import android.content.Context
import app.counter.Counter
import app.shop.resources.R
import com.tapjoy.Tapjoy
import java.util.Hashtable

object TapjoyHelper {
    /** Earned Tapjoy currency goes to the counter from now on; the current balance is logged. */
    fun init(counter: Counter) {
        Tapjoy.setEarnedCurrencyListener(TapjoyEarnedCurrencyListener(counter))
        Tapjoy.getCurrencyBalance(TapjoyCurrencyBalanceListener())
    }

    /** Connects Tapjoy with the app's SDK key; the result is only logged (TapjoyConnectListener). */
    fun connect(context: Context) {
        // Only the application context is handed to Tapjoy, never the caller's activity.
        val applicationContext = context.applicationContext
        Tapjoy.connect(
            applicationContext,
            applicationContext.getString(R.string.tapjoy_sdk_key),
            Hashtable<String, Any>(),
            TapjoyConnectListener()
        )
    }
}
