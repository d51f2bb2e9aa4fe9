/*
 * On small screens with ads and the small banner enabled, the banner is shown directly; every
 * other case falls through to loadBanner.
 */
package com.garbevik.adverts.banner

import android.util.Log
import app.util.ScreenUtils
import kotlinx.coroutines.CoroutineScope

class ShowBannerAction(
    private val action: AdmobActivityAction
) {
    suspend fun runSuspended(scope: CoroutineScope) {

        try {
            if (action.isAdsEnabled && "small" == ScreenUtils.getScreenSizeName(action.context)) {
                if (action.isSmallBannerEnabled()) {

                    action.showBanner()
                    return
                }
            }

            action.loadBanner()
        } catch (e: Exception) {
            // An exception from either path is logged under the Admob tag instead of reaching the
            // caller.
            Log.e("Admob", e.message, e)
        }

    }
}
