/*
 * Loads and shows an AdMob interstitial for an activity that is held only weakly. loadAdIfAllowed
 * awaits the no-ads flag, builds the ad from a string resource id, attaches an
 * InterstitialAdListener and calls loadRequest. showAd shows a loaded ad only when the capping
 * config allows it. Both the flag and the config are computed once per instance.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import app.capping.CappingConfig
import app.util.ResourceUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class InterstitialManager(activity: Activity) {

    companion object {
        /**
         * Builds the capping schedule in seconds, for example an interval of 15 * 60 = 900.
         */
        fun createCappingConfig(): CappingConfig {
            return CappingConfig.Builder().apply {
                setKey("INTERSTITIALS")
                setTimeUnit(TimeUnit.SECONDS)
                setMaxDelay(180)
                setInterval(15 * 60)
                setStepDelay(20)
                setInitialDelay(60)
            }.build()
        }
    }

    internal var interstitialAd: InterstitialAd? = null
    private var reloadOnClose: Boolean = false
    /**
     * Starts as soon as the object is built, and every caller awaits the same result.
     */
    internal val capping: Deferred<CappingConfig> = GlobalScope.async {
        createCappingConfig()
    }
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    /**
     * True when either preference file stores noads as true; a missing key counts as false.
     */
    val noAdsFlow:Deferred<Boolean> = GlobalScope.async {
        activity.getSharedPreferences("GTS", 0).getBoolean("noads", false) ||
                activity.getSharedPreferences("gamePref", 0).getBoolean("noads", false)
    }

    fun loadAds(reloadOnClose: Boolean) {loadAdIfAllowed(true, reloadOnClose) }

    /**
     * Stores reloadOnClose before launching, so the field holds the latest call's value even when
     * no ad gets built.
     */
    fun loadAdIfAllowed(showOnLoad: Boolean, reloadOnClose: Boolean) {
        this.reloadOnClose = reloadOnClose
        GlobalScope.launch {
            if (!noAdsFlow.await()) {
                val interstitialId = ResourceUtils.getStringByName("admob_interstitial_id", activityRef.get())
                // A missing or empty id leaves interstitialAd unchanged and loads nothing.
                if (interstitialId != null && interstitialId != "") {
                    interstitialAd = InterstitialAd(activityRef.get())
                    interstitialAd?.adUnitId = interstitialId
                    val adListener = createListener(activityRef.get()!!, showOnLoad, reloadOnClose)
                    interstitialAd?.adListener = adListener
                    loadRequest()
                }
            }
        }
    }

    private fun createListener(activity: Activity, showOnLoad: Boolean, reloadOnClose: Boolean): AdListener {
        return InterstitialAdListener(this, showOnLoad, reloadOnClose, activity)
    }

    suspend fun showAd() {
        // Requires loadAdIfAllowed to have created the ad first; an ad that has not loaded is
        // skipped.
        if (interstitialAd!!.isLoaded) {
            if (capping.await().shouldShow(activityRef.get())) {
                interstitialAd?.show()
            }
        }
    }

    internal suspend fun loadRequest() {
        val extras = Bundle()
        extras.putString("max_ad_content_rating", "G")

        val request = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        // loadAd runs on the main thread, since the launching coroutine does not.
        withContext(Dispatchers.Main) {
            interstitialAd!!.loadAd(request)
        }
    }
}
