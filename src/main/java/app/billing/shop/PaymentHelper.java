/*
 * Process-wide singleton that drives in-app billing calls (API version 3) and credits coins for
 * consumed purchases. connectAndCheck binds the billing service; HelperServiceConnection then
 * stores the service and runs CheckProductsTask, which calls queryPurchases, optionally calls
 * queryProductDetails, and then unbinds. Purchases start in launchPurchase and their results reach
 * handleActivityResult; both paths end in processPurchaseData and consumeToken. billingService,
 * bound and serviceConnection are package-visible state shared with those connection and task
 * classes.
 */
package app.billing.shop;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.billing.product.ProductPrices;
import app.billing.product.ShopProduct;
import app.counter.Counter;

import com.android.vending.billing.IInAppBillingService;
import com.garbevik.shop.defaultimpl.googleshop.PurchaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHelper {
   private static PaymentHelper instance;
   /**
    * Set by HelperServiceConnection; null until the first connection and left in place after
    * unbinding.
    */
   IInAppBillingService billingService;
   boolean bound;
   /**
    * Must be set through setCoinCounter before any purchase is consumed with response code 0,
    * because consumeToken adds to it without a null check.
    */
   Counter coinCounter;
   private final Context context;
   private ProductPrices productStore;
   ServiceConnection serviceConnection;

   private PaymentHelper(Context context) {
      Context applicationContext = context.getApplicationContext();
      this.context = applicationContext;
   }

   private static void startPurchaseIntent(Activity activity, String productId, IInAppBillingService service) {
      try {
         Bundle buyIntentBundle = service.getBuyIntent(3, activity.getPackageName(), productId, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJG");
         // Any non-zero response code starts no flow and logs nothing.
         if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
            PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
            // The result comes back to BillingFragment.onActivityResult with request code 1234
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1234, new Intent(), 0, 0, 0);
         }
      } catch (Exception e) {
         Log.e("in_app_shop", "On purchase button click", e);
      }
   }

   public static PaymentHelper getInstance(Context context) {
      Context applicationContext = context.getApplicationContext();
      if (instance == null) {
         PaymentHelper helper = new PaymentHelper(applicationContext);
         instance = helper;
         // Only the first call creates both singletons; later calls return the existing helper
         // whatever context they pass.
         instance.productStore = ProductPrices.getInstance(applicationContext);
      }

      return instance;
   }

   // Loads the store prices of all configured products; true if the store answered
   final boolean queryProductDetails() {
      // Only configured products are queried, so prices for other store items are never fetched.
      List<ShopProduct> products = this.productStore.getProducts();
      ArrayList<String> productIds = new ArrayList<>();
      for (ShopProduct product : products) {
         productIds.add(product.getProductId());
      }

      Bundle query = new Bundle();
      query.putStringArrayList("ITEM_ID_LIST", productIds);

      try {
         Bundle skuDetails = this.billingService.getSkuDetails(3, this.context.getPackageName(), "inapp", query);
         // On a non-zero code no price changes and false is returned.
         if (skuDetails.getInt("RESPONSE_CODE") == 0) {
            for (String details : skuDetails.getStringArrayList("DETAILS_LIST")) {
               JSONObject object = new JSONObject(details);
               String productId = object.getString("productId");
               String price = object.getString("price");
               // Prices are applied one at a time, so a malformed entry partway through leaves the
               // earlier prices updated and the method returns false.
               this.productStore.updatePrice(productId, price);
            }

            return true;
         }

         return false;
      } catch (RemoteException e) {
         Log.e("in_app_shop", e.getMessage(), e);
      } catch (JSONException e) {
         Log.e("in_app_shop", e.getMessage(), e);
      } catch (Exception e) {
         Log.e("in_app_shop", e.getMessage(), e);
      }

      return false;
   }

   public void setCoinCounter(Counter counter) {
      this.coinCounter = counter;
   }

   public static void launchPurchase(Activity activity, String productId, IInAppBillingService service) {
      startPurchaseIntent(activity, productId, service);
   }

   /**
    * Consumes every purchase the store reports as owned and credits configured products; it is
    * called from CheckProductsTask.doInBackground and makes blocking service calls.
    */
   public void queryPurchases() {
      try {
         int index = 0;
         SharedPreferences gtsPreferences = this.context.getSharedPreferences("GTS", 0);
         SharedPreferences gamePreferences = this.context.getSharedPreferences("gamePref", 0);
         PurchaseFragment.OnProductConsumedListener listener =
               new PurchaseFragment.OnProductConsumedListener(gtsPreferences, gamePreferences);
         // Passes null as the continuation token and processes only the list returned by this
         // single call.
         Bundle purchases = this.billingService.getPurchases(3, this.context.getPackageName(), "inapp", null);
         if (purchases.getInt("RESPONSE_CODE") == 0) {
            ArrayList<String> purchaseDataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            for (; index < purchaseDataList.size(); index++) {
               this.processPurchaseData(purchaseDataList.get(index), this.billingService, listener);
            }
         }

      } catch (RemoteException e) {
         Log.e("in_app_shop", e.getMessage(), e);
      } catch (JSONException e) {
         Log.e("in_app_shop", e.getMessage(), e);
      } catch (Exception e) {
         Log.e("in_app_shop", e.getMessage(), e);
      }
   }

   /**
    * Purchases of product IDs missing from ProductPrices are not consumed and stay owned. A record
    * without productId or purchaseToken throws JSONException to the caller.
    */
   private void processPurchaseData(String purchaseData, IInAppBillingService service, OnProductConsumedListener listener) throws JSONException, RemoteException {
      JSONObject object = new JSONObject(purchaseData);
      String productId = object.getString("productId");
      String purchaseToken = object.getString("purchaseToken");
      ShopProduct product = this.productStore.findProduct(productId);
      if (product != null) {
         this.consumeToken(purchaseToken, product, service, listener);
      }

   }

   /**
    * Synchronized so that consumption from the background task and from an activity result do not
    * interleave on the shared coin counter.
    */
   private synchronized void consumeToken(String purchaseToken, ShopProduct product, IInAppBillingService service, OnProductConsumedListener listener) throws RemoteException {
      if (service != null) {
         try {
            int responseCode = service.consumePurchase(3, this.context.getPackageName(), purchaseToken);
            if (listener != null) {
               // The listener hears of every consumption attempt, whatever its response code,
               // before any coins are credited.
               listener.onProductConsumed(product, responseCode);
            }

            if (responseCode == 0) {
               // Example: a product configured with 100 coins and consumed with code 0 adds 100 to
               // the counter; any other code adds nothing.
               this.coinCounter.add(product.getCoins());
            }
         } catch (RemoteException e) {
            Log.e("in_app_shop", "Error during consumption", e);
         }
      }

   }

   public void handleActivityResult(int resultCode, Intent data, IInAppBillingService service, OnProductConsumedListener listener) {
      try {
         String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
         // Only a result code of -1 processes the purchase; a null data intent throws inside the
         // outer try and is only logged.
         if (resultCode == -1) {
            try {
               this.processPurchaseData(purchaseData, service, listener);
            } catch (JSONException e) {
               Log.e("in_app_shop", "Error during processResponse", e);
            } catch (RemoteException e) {
               Log.e("in_app_shop", "Error during processResponse", e);
            }
         }
      } catch (Exception e) {
         Log.e("in_app_shop", e.getMessage(), e);
      }

   }

   /**
    * Returns at once; the checks run after the service connects, and the listener receives the
    * outcome on the main thread.
    */
   public void connectAndCheck(Activity activity, boolean forceRefresh, OnProductsCheckedListener listener) {
      WeakReference activityRef = new WeakReference<>(activity);
      HelperServiceConnection connection = new HelperServiceConnection(this, forceRefresh, listener, activityRef);
      this.serviceConnection = (ServiceConnection) connection;
      Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
      intent.setPackage("com.android.vending");
      activity.bindService(intent, this.serviceConnection, 1);
   }

   public synchronized void disconnect(Activity activity) {
      // bound becomes true only in HelperServiceConnection.onServiceConnected, so a call made
      // before the connection completes does nothing and the pending bind remains.
      if (this.serviceConnection != null && this.bound) {
         try {
            ServiceConnection connection = this.serviceConnection;
            activity.unbindService(connection);
            this.bound = false;
         } catch (Exception e) {
            Log.e("in_app_shop", "exception in unbinding service", e);
         }
      }

   }

   public interface OnProductConsumedListener {
      void onProductConsumed(ShopProduct product, int responseCode);
   }

   /**
    * success is true only when forceRefresh was set and the store prices were refreshed.
    */
   public interface OnProductsCheckedListener {
      void onProductsChecked(boolean success);
   }
}
