// Stand-in for the Google Mobile Ads SDK (AdMob): the ad event listener, with the SDK's empty defaults.
package com.google.android.gms.ads;

/**
 * Receives the events of an interstitial or a banner; every method does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
