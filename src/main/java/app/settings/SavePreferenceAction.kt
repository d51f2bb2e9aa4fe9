/*
 * Stores the displayed flag in a private preferences file whose name and key come from
 * AbstractShop.
 */
package app.settings

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class SavePreferenceAction(
    private val context: Context,
    private val displayed: Boolean
) {
    suspend fun runSuspended(scope: CoroutineScope) {

        val options = context.getSharedPreferences(AbstractShop.getPrefsName(), Context.MODE_PRIVATE)
        val editor = options.edit()
        editor.putBoolean(AbstractShop.getShopDisplayedKey(), displayed)
        // apply writes to disk in the background without blocking the caller.
        editor.apply()
    }
}
