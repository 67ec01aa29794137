package org.valtevan.mobileapp.android

import kotlinx.coroutines.CoroutineScope
import org.valtevan.mobileapp.android.model.ValtevanDatabase

/**
 * The coroutine that looks up a scanned child in the database and opens its donation screen, or
 * shows the not-found alert.
 */
internal fun QrDestituteLoader(
    db: ValtevanDatabase?,
    destituteId: Int,
    activity: MainActivity
): suspend CoroutineScope.() -> Unit = {
    activity.navigateToDestitute(db, destituteId)
}
