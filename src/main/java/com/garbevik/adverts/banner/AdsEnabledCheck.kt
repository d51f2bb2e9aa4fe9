/*
 * Decides whether ads may show by reading the noads flag from two preference files, GTS and
 * gamePref.
 */
package com.garbevik.adverts.banner

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class AdsEnabledCheck(
    private val action: AdmobActivityAction
) {
    suspend fun runSuspended(
        scope: CoroutineScope,
    ): Boolean {

                 val gtsNoads = action.context
                .getSharedPreferences("GTS", 0).getBoolean("noads", false)


        val gamePref = action.context
            .getSharedPreferences("gamePref", Context.MODE_PRIVATE)
        val localNoAds = gamePref.getBoolean("noads", false)



        // Ads are enabled only when neither file sets noads, and a missing key counts as false.
        return !gtsNoads && !localNoAds

    }
}
