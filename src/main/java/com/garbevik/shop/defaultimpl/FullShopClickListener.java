/*
 * Click handler that opens the full shop screen. It targets the shop activity class the fragment
 * reports and tags the intent with shop type, environment and the special-tab flag.
 */
package com.garbevik.shop.defaultimpl;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

final class FullShopClickListener implements View.OnClickListener {
    final EarnShopFragment fragment;

    FullShopClickListener(EarnShopFragment earnShopFragment) {
        this.fragment = earnShopFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), EarnShopFragment.getShopClass(this.fragment));
        intent.putExtra("shop_type", "full_shop");
        intent.putExtra("env", AppUtils.getEnvironment(this.fragment.getActivity()));
        intent.putExtra("showSpecialTab", EarnShopFragment.shouldShowSpecialTab(this.fragment));
        // CLEAR_TOP brings an existing shop activity in the task to the front and finishes the
        // activities above it, rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A detached fragment makes the click throw a NullPointerException instead of starting
        // anything.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
