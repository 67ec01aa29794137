/*
 * Suspending helper that looks up a destitute by id in the local database and, if found, navigates
 * to the donation screen with a bundle marking the entry as coming from a QR scan. A null database
 * or a missing record leads to a shown and logged not-found error.
 */
package org.valtevan.mobileapp.android

import android.os.Bundle
import com.bugfender.sdk.Bugfender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.valtevan.mobileapp.android.model.ValtevanDatabase

internal suspend fun MainActivity.navigateToDestitute(
    db: ValtevanDatabase?,
    selectedDestituteId: Int
) {
    val dao = db?.destituteDao()
    val destitute = dao?.loadDestitute(selectedDestituteId)

    if (destitute != null) {
        val bundle = Bundle()
        bundle.putBoolean("isFromQR", true)
        bundle.putInt("destituteId", selectedDestituteId)
        bundle.putInt("amount", 500)

        // Only the navigation is moved to the main thread; the lookup runs on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            navController.navigate(R.id.donation_abstract, bundle)
        }
    } else {
        showAlert(getString(R.string.qr_error_destitute_not_found))
        Bugfender.e(MainActivity.TAG, getString(R.string.qr_error_destitute_not_found))
    }
}
