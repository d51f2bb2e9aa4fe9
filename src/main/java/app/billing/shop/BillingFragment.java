/*
 * Base fragment for shop screens that binds its own connection to the in-app billing service while
 * resumed and unbinds it on pause. BillingServiceConnection fills the service and bound fields
 * through the static accessors. purchase starts the buy flow with that service. onActivityResult
 * hands the result to the shared PaymentHelper, which reports each consumption back through
 * onProductConsumed.
 */
package app.billing.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import app.billing.product.ShopProduct;

import com.android.vending.billing.IInAppBillingService;

public abstract class BillingFragment extends Fragment {
   /**
    * Set true by BillingServiceConnection once connected; onPause unbinds only while it is true.
    */
   private boolean bound;
   private PaymentHelper billingHelper;
   /**
    * Kept after unbinding, because the connection assigns it only while it is null, so the first
    * proxy is reused across resumes.
    */
   private IInAppBillingService billingService;
   // Request code used when the purchase flow is started
   private final int requestCode = 1234;
   private ServiceConnection serviceConnection;

   public static final IInAppBillingService getBillingService(BillingFragment fragment) {
      return fragment.billingService;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Results with other request codes are ignored, as are results that arrive before onCreate
      // has set the helper.
      if (this.requestCode == requestCode && this.billingHelper != null) {
         ConsumedListenerAdapter adapter = new ConsumedListenerAdapter(this);
         PaymentHelper.OnProductConsumedListener listener = (PaymentHelper.OnProductConsumedListener) adapter;
         PaymentHelper helper = this.billingHelper;
         if (helper != null) {
            helper.handleActivityResult(resultCode, data, this.billingService, listener);
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The helper is a process-wide singleton, so every BillingFragment shares it.
      PaymentHelper helper = PaymentHelper.getInstance((Context) this.getActivity());
      this.billingHelper = helper;
   }

   @Override
   public void onPause() {
      super.onPause();
      if (this.serviceConnection != null && this.bound) {
         Activity activity = this.requireActivity();
         ServiceConnection connection = this.serviceConnection;
         activity.unbindService(connection);
         this.bound = false;
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      FragmentActivity fragmentActivity = this.requireActivity();
      Activity activity = (Activity) fragmentActivity;
      // Each resume creates a fresh connection object that replaces the field, so onPause always
      // unbinds the one bound last.
      this.bindBillingService(activity);
   }

   public static final void setBillingService(BillingFragment fragment, IInAppBillingService service) {
      fragment.billingService = service;
   }

   public static final void setBound(BillingFragment fragment, boolean bound) {
      fragment.bound = bound;
   }

   public final void bindBillingService(Activity activity) {
      BillingServiceConnection connection = new BillingServiceConnection(this);
      ServiceConnection serviceConnection = (ServiceConnection) connection;
      this.serviceConnection = serviceConnection;
      Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
      intent.setPackage("com.android.vending");
      serviceConnection = this.serviceConnection;
      activity.bindService(intent, serviceConnection, 1);
   }

   /**
    * If the service has not connected yet, startPurchaseIntent fails inside its try block and only
    * logs.
    */
   public final void purchase(String productId) {
      PaymentHelper.launchPurchase((Activity) this.getActivity(), productId, this.billingService);
   }

   /**
    * Empty by default; subclasses override it to react to each consumption and its response code.
    */
   public void onProductConsumed(ShopProduct product, int responseCode) {
   }
}
