/*
 * Awaits the manager's capping config, then advances its phase for the activity.
 */
package app.ads

internal class RecordCappingCoroutine(private val outer: InterstitialAdListener) {
    suspend operator fun invoke() {
        return outer.manager.capping.await().advancePhase(outer.activity)
    }
}
