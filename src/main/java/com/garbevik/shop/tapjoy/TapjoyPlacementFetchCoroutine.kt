/*
 * Calls connect with the placement's context on every invocation, without checking whether Tapjoy
 * is already connected.
 */
package com.garbevik.shop.tapjoy

/**
 * Connects Tapjoy before a placement request; runs in runBlocking and never waits for the main looper.
 */
class TapjoyPlacementFetchCoroutine(private val owner: TapjoyPlacement) {
    suspend operator fun invoke() {
        TapjoyHelper.connect(owner.context)
    }
}
