/*
 * Asks the listener's manager to show its ad once it is loaded.
 */
package app.ads

internal class ShowLoadedAdCoroutine(private val outer: InterstitialAdListener) {
    suspend operator fun invoke() {
        return outer.manager.showAd()
    }
}
