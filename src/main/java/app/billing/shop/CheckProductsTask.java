/*
 * Runs the checks for PaymentHelper.connectAndCheck off the main thread. It consumes owned
 * purchases and refreshes store prices when asked. Back on the main thread it posts a ShopEvent,
 * tells the listener, and unbinds the helper's connection.
 */
package app.billing.shop;

import android.app.Activity;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.util.Log;

import app.billing.event.ShopEvent;
import app.events.EventBus;

class CheckProductsTask extends AsyncTask<Void, Void, Void> {
   /**
    * Stays false unless forceRefresh was set and the price query succeeded.
    */
   public boolean hasProducts;
   final HelperServiceConnection connection;

   CheckProductsTask(HelperServiceConnection connection) {
      this.connection = connection;
   }

   @Override
   protected Void doInBackground(Void... params) {
      this.connection.helper.queryPurchases();
      HelperServiceConnection current = this.connection;
      if (current.forceRefresh) {
         PaymentHelper helper = current.helper;
         boolean queried = helper.queryProductDetails();
         this.hasProducts = queried;
      }

      return null;
   }

   @Override
   protected void onPostExecute(Void result) {
      EventBus.instance.post(new ShopEvent());
      PaymentHelper.OnProductsCheckedListener listener = this.connection.listener;
      if (listener != null) {
         listener.onProductsChecked(this.hasProducts);
      }

      // The activity is held weakly; if it has been collected, the connection stays bound.
      Activity activity = (Activity) this.connection.activityRef.get();
      if (activity != null) {
         this.unbindConnection(activity);
      }

   }

   /**
    * Uses the same bound check as PaymentHelper.disconnect, so an unbind already done there is not
    * repeated.
    */
   private synchronized void unbindConnection(Activity activity) {
      if (this.connection.helper.serviceConnection != null && this.connection.helper.bound) {
         try {
            HelperServiceConnection current = this.connection;
            PaymentHelper helper = current.helper;
            ServiceConnection serviceConnection = helper.serviceConnection;
            activity.unbindService(serviceConnection);
            current.helper.bound = false;
         } catch (Exception e) {
            Log.e("in_app_shop", "exception in unbinding service", e);
         }
      }

   }
}
