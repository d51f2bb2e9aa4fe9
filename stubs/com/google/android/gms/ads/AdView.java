// Stand-in for the Google Mobile Ads SDK (AdMob): the banner view. No network: a request with a unit id
// always fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * loadAd posts its result to the main thread; isLoaded() tells whether the last request filled,
 * which it does when the unit id is set.
 */
public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        // Nothing is fetched: the fill rests only on the unit id and no listener is told, unlike
        // the SDK's network request.
        final boolean fills = adUnitId != null && !adUnitId.isEmpty();
        mainHandler.post(() -> loaded = fills);
    }
}
