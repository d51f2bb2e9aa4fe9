/*
 * Receives the result of a Tapjoy connect attempt and only logs it under the shared tag: error
 * level on failure, info level on success.
 */
package com.garbevik.shop.tapjoy;

import android.util.Log;

import com.tapjoy.TJConnectListener;

public final class TapjoyConnectListener implements TJConnectListener {
    TapjoyConnectListener() {
    }

    @Override
    public void onConnectFailure() {
        Log.e(TapjoyLogTag.getLogTag(), "Error while connecting Tapjoy");
    }

    @Override
    public void onConnectSuccess() {
        Log.i(TapjoyLogTag.getLogTag(), "TapjoyConnected");
    }
}
