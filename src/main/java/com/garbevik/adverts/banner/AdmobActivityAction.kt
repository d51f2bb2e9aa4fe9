/*
 * On ON_CREATE it launches a GlobalScope coroutine on the main dispatcher that first runs
 * AdsEnabledCheck and stores its answer in isAdsEnabled, then runs ShowBannerAction only when ads
 * are on. The banner itself is built by addBanner, which fetches the ad unit id through
 * LoadAdUnitIdAction and replaces whatever the ad_container holds.
 */
package com.garbevik.adverts.banner

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.widget.FrameLayout
import app.shop.resources.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Lifecycle observer that puts an AdMob banner into the activity's ad_container once the activity
 * is created, unless a purchase turned the ads off.
 */
class AdmobActivityAction(activity: Activity) : LifecycleObserver {
    val context: Context = activity.applicationContext
    /**
     * The activity is held weakly because the GlobalScope coroutine is not cancelled with the
     * activity; addBanner gives up once it has been collected.
     */
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    var isAdsEnabled: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreateAction() {
        GlobalScope.launch(Dispatchers.Main) {
            isAdsEnabled = AdsEnabledCheck(this@AdmobActivityAction).runSuspended(this)
            if (isAdsEnabled) {
                ShowBannerAction(this@AdmobActivityAction).runSuspended(this)
            }
        }
    }

    fun isSmallBannerEnabled(): Boolean {
        // Kotlin toBoolean is true only for "true" in any letter case, so any other value means
        // false.
        return context.getString(R.string.small_banner_enabled).toBoolean()
    }

    /** The small banner, for small screens. */
    suspend fun showBanner() {
        addBanner(AdSize.BANNER)
    }

    /** The banner as wide as the screen. */
    suspend fun loadBanner() {
        addBanner(AdSize.SMART_BANNER)
    }

    // Suspending, so that a failing banner load reaches ShowBannerAction's catch.
    private suspend fun addBanner(size: AdSize) {
        val activity = activityRef.get() ?: return
        val unitId = coroutineScope { LoadAdUnitIdAction(this@AdmobActivityAction).runSuspended(this) }
        val adView = AdView(activity)
        adView.adSize = size
        adView.adUnitId = unitId
        // The layout must contain ad_container, or !! throws; clearing it first means a second
        // call swaps banners instead of stacking them.
        val container = activity.findViewById<FrameLayout>(R.id.ad_container)!!
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
