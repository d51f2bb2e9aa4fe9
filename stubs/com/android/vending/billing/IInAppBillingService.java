// Stand-in for Google Play's in-app billing service interface (IInAppBillingService.aidl, API version 3),
// in the shape the AIDL compiler gives it. Only a local binder is served: no remote proxy.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    /** Bundle with RESPONSE_CODE and, when 0, BUY_INTENT (a PendingIntent). */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    /** Bundle with RESPONSE_CODE and, when 0, DETAILS_LIST (JSON strings with productId and price). */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    /** Bundle with RESPONSE_CODE and, when 0, INAPP_PURCHASE_DATA_LIST (JSON strings with productId and purchaseToken). */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /** 0 when the purchase was consumed, else a billing response code. */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder of this process; null for any other binder. */
        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) {
                return (IInAppBillingService) local;
            }
            // An AIDL-generated asInterface wraps a binder from another process in a Proxy; this
            // stub gives null instead, so only a service in the same process works.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
