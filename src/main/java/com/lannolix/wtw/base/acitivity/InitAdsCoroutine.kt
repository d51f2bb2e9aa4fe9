package com.lannolix.wtw.base.acitivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class InitAdsCoroutine(
    private val activity: BaseActivity
) {
    suspend fun runSuspended(
        scope: CoroutineScope
    ) {

        // Cancelling the calling coroutine during this 1350 ms wait skips loadAds.
        delay(1350)
        BaseActivity.getInterstitialManager(activity)!!.loadAds(false)
    }
}
