package com.garbevik.shop.defaultimpl.tapjoy;

import android.content.Context;
import android.view.View;

import app.ads.init.ComponentProvider;
import app.shop.resources.R;

/**
 * Plays the click sound, then asks OffersFragment to show the offer wall.
 */
final class OfferwallClickListener implements View.OnClickListener {
    final OffersFragment fragment;

    OfferwallClickListener(OffersFragment offersFragment) {
        this.fragment = offersFragment;
    }

    @Override
    public final void onClick(View view) {
        ComponentProvider componentProvider = ComponentProvider.instance;
        Context context = this.fragment.getContext();
        if (context != null) {
            e.d.b.d_2.a(context, "context!!");
            Context applicationContext = context.getApplicationContext();
            e.d.b.d_2.a(applicationContext, "context!!.applicationContext");
            componentProvider.getComponent(applicationContext).playSound(R.raw.pop);
            // Does nothing if the placement was never created.
            this.fragment.showOffers();
            return;
        }
        // Reached only when the fragment has no context; nothing plays, and this path never
        // returns normally.
        e.d.b.d_2.a();
        throw null;
    }
}
