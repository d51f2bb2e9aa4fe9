/*
 * Makes sure Tapjoy has a connection when invoked, skipping the call if one already exists.
 */
package com.garbevik.shop.defaultimpl.tapjoy

import com.garbevik.shop.tapjoy.TapjoyHelper
import com.tapjoy.Tapjoy

/**
 * Connects Tapjoy, if not connected yet, when the offers fragment is created; runs in runBlocking
 * and never waits for the main looper.
 */
class OffersCoroutine(private val owner: OffersFragment) {
    suspend operator fun invoke() {
        // A detached fragment has no context, so nothing happens.
        val context = owner.context ?: return
        if (!Tapjoy.isConnected()) {
            TapjoyHelper.connect(context)
        }
    }
}
