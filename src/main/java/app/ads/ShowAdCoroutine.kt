/*
 * Sends a fresh ad request through the listener's manager.
 */
package app.ads

internal class ShowAdCoroutine(private val outer: InterstitialAdListener) {
    suspend operator fun invoke() {
        return outer.manager.loadRequest()
    }
}
