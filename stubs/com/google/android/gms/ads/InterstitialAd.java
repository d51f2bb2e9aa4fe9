// Stand-in for the Google Mobile Ads SDK (AdMob): a full-screen ad. No network: a request with a unit id
// always fills, shown ads open and close at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * loadAd posts its result to the main thread: onAdLoaded when the unit id is set, else
 * onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST). show() of a loaded ad calls onAdOpened then
 * onAdClosed on the calling thread and uses the ad up.
 */
public final class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        // The stand-in keeps no context: it fetches nothing.
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        // Nothing is fetched: the fill rests on a non-empty unit id alone.
        final boolean fills = adUnitId != null && !adUnitId.isEmpty();
        mainHandler.post(() -> {
            loaded = fills;
            if (adListener == null) {
                return;
            }
            if (fills) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            // Both fire at once; in the SDK, onAdClosed waits until the user dismisses the ad.
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
