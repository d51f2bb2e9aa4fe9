/*
 * Every screen's onCreate starts crash reporting, creates its InterstitialManager, launches
 * InitAdsCoroutine on the main dispatcher and registers two Tapjoy lifecycle observers. The
 * manager is the state shared between this class and that coroutine.
 */
package com.lannolix.wtw.base.acitivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.crashlytics.android.Crashlytics;
import com.garbevik.shop.tapjoy.TapjoyConnectActivityAction;
import com.garbevik.shop.tapjoy.TapjoySessionActivityAction;

import app.ads.InterstitialManager;
import io.fabric.sdk.android.Fabric;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Base of every screen: initialises crash reporting, loads the screen's interstitial shortly after it is created and keeps the
 * Tapjoy connection and session with the screen's lifecycle.
 */
public class BaseActivity extends FragmentActivity {

    private InterstitialManager interstitialManager;

    /**
     * Read by InitAdsCoroutine; null before onCreate.
     */
    public static InterstitialManager getInterstitialManager(BaseActivity activity) {
        return activity.interstitialManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // Assigned before the launch, so the coroutine never sees it null.
        interstitialManager = new InterstitialManager(this);
        // Calls Kotlin's launch from Java: the lambda is the suspend block, receiving scope and
        // continuation; being in GlobalScope it is not cancelled when the screen is destroyed.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, c) -> new InitAdsCoroutine(this).runSuspended(scope, c));
        getLifecycle().addObserver(new TapjoyConnectActivityAction(this));
        getLifecycle().addObserver(new TapjoySessionActivityAction(this));
    }
}
