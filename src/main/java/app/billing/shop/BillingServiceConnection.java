/*
 * Connection callbacks for BillingFragment. On connect it wraps the binder as the billing
 * interface, but only if the fragment has none yet, and marks the fragment bound. On disconnect it
 * clears the bound flag but keeps the service reference.
 */
package app.billing.shop;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

public final class BillingServiceConnection implements ServiceConnection {
   final BillingFragment fragment;

   BillingServiceConnection(BillingFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      if (BillingFragment.getBillingService(this.fragment) == null) {
         IInAppBillingService service = IInAppBillingService.Stub.asInterface(iBinder);
         BillingFragment.setBillingService(this.fragment, service);
      }

      BillingFragment.setBound(this.fragment, true);
   }

   @Override
   public void onServiceDisconnected(ComponentName componentName) {
      BillingFragment.setBound(this.fragment, false);
   }
}
