/*
 * Receives the billing service binding for a shop activity: on connect it wraps the binder as
 * IInAppBillingService and marks the activity bound, on disconnect it clears the flag that
 * onDestroy checks.
 */
package com.lannolix.wtw.base.acitivity.shop.google;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingConnection implements ServiceConnection {

    final BaseShopActivity activity;

    BillingConnection(BaseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A later reconnect keeps the first service object instead of replacing it.
        if (activity.billingService == null) {
            activity.billingService = IInAppBillingService.Stub.asInterface(service);
        }
        activity.billingBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.billingBound = false;
    }
}
