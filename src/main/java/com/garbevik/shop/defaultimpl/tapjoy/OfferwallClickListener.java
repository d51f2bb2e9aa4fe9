/*
 * Click handler for the offerwall button: it plays the pop sound through the app component, then
 * asks the fragment to show its offers.
 */
package com.garbevik.shop.defaultimpl.tapjoy;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import app.ads.init.ComponentProvider;
import app.shop.resources.R;

final class OfferwallClickListener implements View.OnClickListener {
    final OffersFragment fragment;

    OfferwallClickListener(OffersFragment offersFragment) {
        this.fragment = offersFragment;
    }

    @Override
    public final void onClick(View view) {
        // Sound and offers run only with an attached context; a detached fragment makes the click
        // throw a NullPointerException.
        Context context = this.fragment.getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context!!.applicationContext");
            ComponentProvider.instance.getComponent(applicationContext).play(R.raw.pop);
            // This does nothing if the placement was never created.
            this.fragment.showOffers();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
