package com.garbevik.adverts.banner

import kotlinx.coroutines.CoroutineScope

class LoadAdUnitIdAction(
    private val action: AdmobActivityAction
) {
    suspend fun runSuspended(
        scope: CoroutineScope
    ): String? {

        val id: Int = action.context.resources.getIdentifier(
            "admob_unit_id",
            "string",
            action.activityRef.get()?.packageName
        )
        // getIdentifier returns 0 when no such string exists (or the activity is gone): no unit id.
        return if (id == 0) null else action.context.getString(id)
    }
}
