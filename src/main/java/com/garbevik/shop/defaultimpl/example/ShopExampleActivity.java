/*
 * Fills four containers of the shop_example layout with the earn shop, purchase, reward and offers
 * fragments in one transaction, so they are added together.
 */
package com.garbevik.shop.defaultimpl.example;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import app.shop.resources.R;

import com.garbevik.shop.defaultimpl.EarnShopFragment;
import com.garbevik.shop.defaultimpl.autopromotion.RewardFragment;
import com.garbevik.shop.defaultimpl.googleshop.PurchaseFragment;
import com.garbevik.shop.defaultimpl.tapjoy.OffersFragment;
import com.lannolix.wtw.base.acitivity.shop.google.GoogleShopActivity;

/**
 * Example host of the shop fragments.
 */
public class ShopExampleActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_example);
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            // Adding them again on recreation would stack a second copy in each container; the
            // earn shop is given GoogleShopActivity as its full shop and the special tab turned
            // on.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.earn_shop_container, EarnShopFragment.newInstance(GoogleShopActivity.class, true))
                    .add(R.id.purchase_container, new PurchaseFragment())
                    .add(R.id.reward_container, new RewardFragment())
                    .add(R.id.offers_container, new OffersFragment())
                    .commit();
        }
    }
}
