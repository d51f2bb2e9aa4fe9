/*
 * Base for shop screens that sell products through the Play billing service. onCreate loads the
 * product list and starts binding the service; BillingConnection later fills billingService.
 * onPostCreate sets soundPlayer and gives every view the subclass reports for a SKU a
 * PurchaseClickListener, which uses the subclass's shop manager.
 */
package com.lannolix.wtw.base.acitivity.shop.google;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;

import app.ads.init.ComponentProvider;
import app.ads.init.SoundPlayer;
import app.settings.AbstractShop;
import app.billing.shop.PaymentHelper;
import app.billing.product.ProductPrices;
import app.billing.product.ShopProduct;

import java.util.List;
import java.util.Map;

/**
 * Abstract shop providing operations for Google shopping services.
 */
public abstract class BaseShopActivity extends FragmentActivity {
    /**
     * Kept so onDestroy can unbind the same connection it bound.
     */
    private ServiceConnection serviceConnection;
    /**
     * Null until BillingConnection receives the binder, so a purchase click before that passes
     * null.
     */
    IInAppBillingService billingService;
    boolean billingBound;
    SoundPlayer soundPlayer;
    PaymentHelper paymentHelper;

    private List<ShopProduct> products;

    private void bindPriceViews() {
        Map<String, List<View>> views = getCoinPriceViews();
        for (Map.Entry<String, List<View>> entry : views.entrySet()) {
            String sku = entry.getKey();
            for (View v : entry.getValue()) {
                bindPurchase(v, sku);
            }
        }
    }

    public List<ShopProduct> getProducts() {
        return products;
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Results with any other request code are ignored.
        if (1234 == requestCode) {
            paymentHelper.handleActivityResult(responseCode, data, billingService, null);
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductPrices pricesHolder = ProductPrices.getInstance(this);
        products = pricesHolder.getProducts();
        // Binding is asynchronous; billingService stays unset until the connection callback runs.
        bindBillingService(this);
        paymentHelper = PaymentHelper.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only while the connection flag says bound; that flag is cleared by the
        // disconnect callback.
        if (serviceConnection != null && billingBound) {
            unbindService(serviceConnection);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Stays null until this point; GoogleShopActivity uses shopSoundPlayer during onCreate
        // instead.
        soundPlayer = ComponentProvider.instance.getComponent(getApplicationContext());

        // Runs after the subclass's onCreate, so the layout and products exist when
        // getCoinPriceViews looks up views, and soundPlayer is set before the purchase listeners
        // can fire.
        bindPriceViews();
    }

    protected void bindPurchase(View view, String sku) {
        view.setOnClickListener(new PurchaseClickListener(this, sku));
    }

    public void bindBillingService(Activity activity) {
        serviceConnection = new BillingConnection(this);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the intent explicit, which bindService requires for services
        // on newer Android versions.
        intent.setPackage("com.android.vending");
        activity.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    protected abstract AbstractShop getShopManager();

    /**
     * Maps each product SKU to the views whose clicks should start its purchase.
     */
    protected abstract Map<String, List<View>> getCoinPriceViews();
}
