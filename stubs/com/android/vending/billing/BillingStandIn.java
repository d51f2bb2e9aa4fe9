// Stand-in for the Google Play billing service (bound with the action
// com.android.vending.billing.InAppBillingService.BIND): it answers unpaid. No product details, every
// purchase flow is refused as cancelled, and only purchases a test records with recordPurchase are owned.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Owned purchases are kept in memory, by token. Its methods may be called from any thread.
 */
public class BillingStandIn extends IInAppBillingService.Stub {
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;
    public static final int RESPONSE_ITEM_UNAVAILABLE = 4;
    public static final int RESPONSE_ITEM_NOT_OWNED = 8;

    /** productId by purchaseToken, in purchase order. */
    private final Map<String, String> ownedPurchases = new LinkedHashMap<>();

    /** Test hook: the user bought productId. Returns the purchase's token. */
    public synchronized String recordPurchase(String productId) {
        String purchaseToken = UUID.randomUUID().toString();
        ownedPurchases.put(purchaseToken, productId);
        return purchaseToken;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESPONSE_USER_CANCELED);
        return result;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESPONSE_ITEM_UNAVAILABLE);
        return result;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> purchaseData = new ArrayList<>();
        for (Map.Entry<String, String> purchase : ownedPurchases.entrySet()) {
            try {
                JSONObject data = new JSONObject();
                data.put("productId", purchase.getValue());
                data.put("purchaseToken", purchase.getKey());
                purchaseData.add(data.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESPONSE_OK);
        // Type and continuationToken are ignored; unlike the Play service, no item list,
        // signatures or continuation token are added.
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchaseData);
        return result;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        if (ownedPurchases.remove(purchaseToken) == null) {
            return RESPONSE_ITEM_NOT_OWNED;
        }
        return RESPONSE_OK;
    }
}
