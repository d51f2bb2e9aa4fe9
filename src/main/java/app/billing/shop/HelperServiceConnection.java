/*
 * Connection used by PaymentHelper.connectAndCheck. Once the billing service connects, it stores
 * the service and the bound flag on the helper and starts CheckProductsTask with the options it
 * was given.
 */
package app.billing.shop;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.lang.ref.WeakReference;

class HelperServiceConnection implements ServiceConnection {
   /**
    * Weak, so the running task does not keep a finished activity alive.
    */
   final WeakReference activityRef;
   final boolean forceRefresh;
   final PaymentHelper helper;
   final PaymentHelper.OnProductsCheckedListener listener;

   HelperServiceConnection(PaymentHelper helper, boolean forceRefresh, PaymentHelper.OnProductsCheckedListener listener, WeakReference activityRef) {
      this.helper = helper;
      this.forceRefresh = forceRefresh;
      this.listener = listener;
      this.activityRef = activityRef;
   }

   @Override
   @TargetApi(3)
   public void onServiceConnected(ComponentName name, IBinder binder) {
      IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
      PaymentHelper helper = this.helper;
      // Unlike BillingServiceConnection, this always replaces the helper's service with the newly
      // connected one.
      helper.billingService = service;
      helper.bound = true;
      CheckProductsTask task = new CheckProductsTask(this);
      task.execute(new Void[]{null});
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      this.helper.bound = false;
   }
}
