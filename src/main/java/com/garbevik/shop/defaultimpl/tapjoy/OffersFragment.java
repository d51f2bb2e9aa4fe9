/*
 * Fragment with an offerwall button that opens offer content through a TapjoyPlacement. onCreate
 * runs OffersCoroutine to completion, blocking the calling thread. It then creates the placement
 * on the application context and registers it as a lifecycle observer. The click listener later
 * calls showOffers.
 */
package com.garbevik.shop.defaultimpl.tapjoy;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shop.resources.R;
import com.garbevik.shop.tapjoy.TapjoyPlacement;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class OffersFragment extends Fragment {
    /**
     * Null until onCreate; showOffers does nothing while it is null.
     */
    private TapjoyPlacement placement;

    public final void showOffers() {
        TapjoyPlacement tapjoyPlacement = this.placement;
        if (tapjoyPlacement != null) {
            tapjoyPlacement.showContentOrDefer();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // runBlocking returns only after the coroutine finishes, so its work is done before
            // the placement is made; an interruption is rethrown as an unchecked exception.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new OffersCoroutine(this).invoke(c));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context!!.applicationContext");
            this.placement = new TapjoyPlacement(applicationContext);
            TapjoyPlacement tapjoyPlacement = this.placement;
            if (tapjoyPlacement != null) {
                // As an observer, the placement receives this fragment's lifecycle events.
                getLifecycle().addObserver(tapjoyPlacement);
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // A fragment with no context here throws rather than running without a placement.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.product_button_tapjoy_offerwall, viewGroup, false);
        inflate.findViewById(R.id.offerwall_button).setOnClickListener((new OfferwallClickListener(this)));
        return inflate;
    }
}
