/*
 * Reports the owner's activity start to Tapjoy, unless the weakly held activity is gone.
 */
package com.garbevik.shop.tapjoy

import com.tapjoy.Tapjoy

class TapjoySessionStartCoroutine(private val owner: TapjoySessionActivityAction) {
    suspend operator fun invoke() {
        val activity = owner.activityRef.get() ?: return
        Tapjoy.onActivityStart(activity)
    }
}
