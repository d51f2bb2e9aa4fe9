/*
 * Reports the owner's activity stop to Tapjoy, unless the weakly held activity is gone.
 */
package com.garbevik.shop.tapjoy

import com.tapjoy.Tapjoy

class TapjoySessionStopCoroutine(private val owner: TapjoySessionActivityAction) {
    suspend operator fun invoke() {
        val activity = owner.activityRef.get() ?: return
        Tapjoy.onActivityStop(activity)
    }
}
