/*
 * Builds a SoundPlayer from the application context on the main thread and registers it with
 * ComponentProvider's instance.
 */
package app.ads.init

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitServiceCoroutine(private val context: Context) {
    suspend operator fun invoke() {
        // Immediate skips re-dispatching when already on the main thread.
        return withContext(Dispatchers.Main.immediate) {
            val applicationContext = context.applicationContext
            val soundPlayer = SoundPlayer(applicationContext)
            ComponentProvider.setComponent(ComponentProvider.instance, soundPlayer)
        }
    }
}
