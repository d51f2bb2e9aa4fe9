/*
 * Click handler that closes the activity hosting the given shop fragment.
 */
package com.garbevik.shop.defaultimpl;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
    final EarnShopFragment fragment;

    CloseClickListener2(EarnShopFragment earnShopFragment) {
        this.fragment = earnShopFragment;
    }

    @Override
    public final void onClick(View view) {
        // If no activity is attached, the click throws a NullPointerException rather than being
        // ignored.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
