package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

import e.d.a.p;

import f.a.a.K;
import f.a.a.ca;
import f.a.a.da;
import f.a.a.g_2;
import f.a.a.ma;

/**
 * Listens to interstitial lifecycle callbacks. The two flags choose whether a show coroutine is
 * launched after the ad closes or after it loads.
 */
public final class InterstitialAdListener extends AdListener {
    final InterstitialManager shop;
    final boolean showOnLoad;
    final boolean showOnClose;
    final Activity activity;

    InterstitialAdListener(InterstitialManager shop, boolean showOnLoad, boolean showOnClose, Activity activity) {
        this.shop = shop;
        this.showOnLoad = showOnLoad;
        this.showOnClose = showOnClose;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (showOnClose) {
            // Launched only when showOnClose was set at construction.
            g_2.a((K) ma.a, (e.b.a.f_2) kotlinx.coroutines.experimental.android.e_2.a(ca.c), null, null,
                    (p) new ShowAdCoroutine(this, null), 6, null);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A load failure is only logged. Nothing is retried or shown from here.
        Log.e("Ads", "Failed to load interstitial: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        if (showOnLoad) {
            g_2.a((K) ma.a, (e.b.a.f_2) kotlinx.coroutines.experimental.android.e_2.a(ca.c), null, null,
                    (p) new ShowLoadedAdCoroutine(this, null), 6, null);
        }
    }

    @Override
    public void onAdOpened() {
        // Every opened ad launches RecordCappingCoroutine, whatever the two flags are.
        g_2.a((K) ma.a, (e.b.a.f_2) da.a(ca.c), null, null, (p) new RecordCappingCoroutine(this, null), 6, null);
    }
}
