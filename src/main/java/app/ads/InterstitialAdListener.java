package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Listens to interstitial lifecycle callbacks. The two flags choose whether the ad is reloaded after
 * it closes and whether a loaded ad is shown, as far as the capping allows.
 */
public final class InterstitialAdListener extends AdListener {
    final InterstitialManager manager;
    final boolean showOnLoad;
    final boolean reloadOnClose;
    final Activity activity;

    InterstitialAdListener(InterstitialManager manager, boolean showOnLoad, boolean reloadOnClose, Activity activity) {
        this.manager = manager;
        this.showOnLoad = showOnLoad;
        this.reloadOnClose = reloadOnClose;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (reloadOnClose) {
            // Launched only when reloadOnClose was set at construction.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, c) -> new ShowAdCoroutine(this).invoke(c));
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
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, c) -> new ShowLoadedAdCoroutine(this).invoke(c));
        }
    }

    @Override
    public void onAdOpened() {
        // Every opened ad launches RecordCappingCoroutine, whatever the two flags are.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, c) -> new RecordCappingCoroutine(this).invoke(c));
    }
}
