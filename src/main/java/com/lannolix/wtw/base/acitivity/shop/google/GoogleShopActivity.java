/*
 * Coin shop screen. onCreate first runs the base setup that loads products and binds billing, then
 * shows the get_coins layout full screen on a transparent background, wires the back, Tapjoy and
 * optional special buttons, and writes prices into four text views. The base onPostCreate then
 * calls getCoinPriceViews to attach purchase handlers. Both steps index products 0 to 3, with
 * index 0 feeding the coins_1000 views up to index 3 for coins_20000, so the list needs at least
 * four entries.
 */
package com.lannolix.wtw.base.acitivity.shop.google;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.shop.google.GoogleShopManager;
import com.garbevik.shop.tapjoy.TapjoyPlacement;
import app.ads.init.ComponentProvider;
import app.ads.init.SoundPlayer;
import app.util.ResourceUtils;
import app.game.base.res.R;
import app.settings.AbstractShop;
import app.shop.autopromo.AutopromotedAppsLoader;
import app.billing.product.ProductPrices;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop providing operations for Google shopping services.
 */
public class GoogleShopActivity extends BaseShopActivity {

    AbstractShop shopManager;
    SoundPlayer shopSoundPlayer;
    /**
     * Registered as a lifecycle observer in onCreate; the Tapjoy button asks it to show content.
     */
    TapjoyPlacement tapjoyPlacement;

    /**
     * Private, so it sits beside the base class's private bindPriceViews instead of overriding it:
     * this one fills price text, the base one attaches click handlers.
     */
    private void bindPriceViews() {
        TextView coins1000 = ResourceUtils.findViewByName("coins_1000_price", this);
        TextView coins2000 = ResourceUtils.findViewByName("coins_2000_price", this);
        TextView coins5000 = ResourceUtils.findViewByName("coins_5000_price", this);
        TextView coins20000 = ResourceUtils.findViewByName("coins_20000_price", this);

        ProductPrices pricesHolder = ProductPrices.getInstance(this);
        String coin1000 = pricesHolder.getStoredPrice(getProducts().get(0).getProductId());
        String coin2000 = pricesHolder.getStoredPrice(getProducts().get(1).getProductId());
        String coin5000 = pricesHolder.getStoredPrice(getProducts().get(2).getProductId());
        String coin20000 = pricesHolder.getStoredPrice(getProducts().get(3).getProductId());

        // TextUtils.isEmpty is true for null as well as "", so a product with no stored price
        // shows its default getPrice value instead.
        String coins1000Price = TextUtils.isEmpty(coin1000) ? getProducts().get(0).getPrice() : coin1000;
        String coins2000Price = TextUtils.isEmpty(coin2000) ? getProducts().get(1).getPrice() : coin2000;
        String coins5000Price = TextUtils.isEmpty(coin5000) ? getProducts().get(2).getPrice() : coin5000;
        String coins20000Price = TextUtils.isEmpty(coin20000) ? getProducts().get(3).getPrice() : coin20000;

        coins1000.setText(coins1000Price);
        coins2000.setText(coins2000Price);
        coins5000.setText(coins5000Price);
        coins20000.setText(coins20000Price);
    }

    private void setupSpecialButton() {
        View specialButton = ResourceUtils.findViewByName("special", this);
        if (specialButton != null) {
            specialButton.setOnClickListener(new MoreAppsClickListener(this));
        }
    }

    private void setupTapjoyButton() {
        // Only the special button is treated as optional; the layout is expected to contain a view
        // named tapjoy.
        View button = ResourceUtils.findViewByName("tapjoy", this);
        button.setOnClickListener(new TapjoyClickListener(this));
    }

    @Override
    public void onBackPressed() {
        try {
            shopSoundPlayer.play(R.raw.pop);
            super.onBackPressed();
            // Enter animation 0 means none; the shop leaves with slide_out_dialog.
            overridePendingTransition(0, R.anim.slide_out_dialog);
        } catch (Exception e) {
            Log.e("wtw", e.getMessage(), e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the base onCreate loads the products that bindPriceViews and
        // getCoinPriceViews index.
        super.onCreate(savedInstanceState);

        shopSoundPlayer = ComponentProvider.instance.getComponent(getApplicationContext());

        int layout = ResourceUtils.getIdentifier("get_coins", "layout", this);
        // requestWindowFeature has to precede setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        Drawable d = new ColorDrawable(Color.BLACK);
        d.setAlpha(0);
        // A black drawable at alpha 0 is fully transparent, so whatever lies behind the shop stays
        // visible around its layout.
        getWindow().setBackgroundDrawable(d);

        View backButton = ResourceUtils.findViewByName("cancel", this);
        backButton.setOnClickListener(new BackClickListener(this));

        tapjoyPlacement = new TapjoyPlacement(getApplicationContext());
        getLifecycle().addObserver(tapjoyPlacement);
        setupTapjoyButton();

        // Assigned in onCreate, before any button can be clicked, since purchase and Tapjoy clicks
        // call setShopDisplayed on it.
        shopManager = GoogleShopManager.getInstance(this);
        setupSpecialButton();
        bindPriceViews();
    }

    @Override
    protected AbstractShop getShopManager() {
        return shopManager;
    }

    @Override
    protected Map<String, List<View>> getCoinPriceViews() {
        View coins1000Button = ResourceUtils.findViewByName("coins_1000", this);
        View coins2000Button = ResourceUtils.findViewByName("coins_2000", this);
        View coins5000Button = ResourceUtils.findViewByName("coins_5000", this);
        View coins20000Button = ResourceUtils.findViewByName("coins_20000", this);

        // Keyed by product id: if two products share an id, the later put replaces the earlier
        // button.
        Map<String, List<View>> views = new HashMap<>();
        views.put(getProducts().get(0).getProductId(), Collections.<View>singletonList(coins1000Button));
        views.put(getProducts().get(1).getProductId(), Collections.<View>singletonList(coins2000Button));
        views.put(getProducts().get(2).getProductId(), Collections.<View>singletonList(coins5000Button));
        views.put(getProducts().get(3).getProductId(), Collections.<View>singletonList(coins20000Button));

        return views;
    }
}
