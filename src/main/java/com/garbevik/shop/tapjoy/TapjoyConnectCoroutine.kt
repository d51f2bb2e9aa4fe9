/*
 * Connects Tapjoy with the owner's activity, read through its weak reference; does nothing once
 * that activity is gone.
 */
package com.garbevik.shop.tapjoy

import android.app.Activity

class TapjoyConnectCoroutine(private val owner: TapjoyConnectActivityAction) {
    suspend operator fun invoke() {
        val activity = TapjoyConnectActivityAction.getActivityRef(owner).get() as Activity? ?: return
        TapjoyHelper.connect(activity)
    }
}
