/*
 * Chains connect and session start in one coroutine, so the start is reported only after connect
 * has been called.
 */
package com.garbevik.shop.tapjoy

/**
 * Started instead of the session start when Tapjoy is not connected yet: connects, then starts the
 * session. Runs in runBlocking on the main thread and never waits for the main looper.
 */
class TapjoySessionFallbackCoroutine(private val owner: TapjoySessionActivityAction) {
    suspend operator fun invoke() {
        // Nothing runs once the activity has been collected.
        val activity = owner.activityRef.get() ?: return
        TapjoyHelper.connect(activity)
        TapjoySessionStartCoroutine(owner)()
    }
}
