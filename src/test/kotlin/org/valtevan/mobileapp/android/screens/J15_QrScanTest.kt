package org.valtevan.mobileapp.android.screens

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.QRScannerActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns

/**
 * J15: the toolbar's QR action starts the scanner, which starts the camera once it is allowed; what the scanner
 * hands back (the scanned link after its redirects) decides where the app goes. The camera is a device (Robolectric
 * has none to bind): the scanned link goes to the scanner's own follow-up (ProceedWithURL, what its analyzer calls),
 * and links that need the outside network are handed in as the scanner's result.
 */
@RunWith(RobolectricTestRunner::class)
class J15_QrScanTest {
    private lateinit var main: MainActivity

    private fun scan(url: String, destituteId: Int? = null) {
        shadowOf(main).clickMenuItem(R.id.qr_action)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(QRScannerActivity::class.java.name, started.intent.component!!.className)
        val result = Intent().putExtra("urlString", url).putExtra("urlHostString", android.net.Uri.parse(url).host)
            .putExtra("requestCode", started.intent.getIntExtra("requestCode", 0))
        destituteId?.let { result.putExtra("destituteId", it) }
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    /** Taps the QR action, allows the camera in the scanner it starts, scans [url] there and hands its answer back. */
    private fun scanWithCamera(url: String) {
        shadowOf(main).clickMenuItem(R.id.qr_action)
        val started = shadowOf(main).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(QRScannerActivity::class.java, started.intent).setup().get()
        val asked = shadowOf(scanner).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val cameraX = ProcessCameraProvider.getInstance(scanner) // what the scanner's startCamera waits on
        StandIns.idleUntil { cameraX.isDone }
        assertTrue(cameraX.get().availableCameraInfos.isEmpty()) // set up; this device has no camera to bind
        QRScannerActivity::class.java.getDeclaredMethod("ProceedWithURL", String::class.java)
            .apply { isAccessible = true }.invoke(scanner, url)
        StandIns.idleUntil { scanner.isFinishing }
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    private fun snackbarText(): String? =
        main.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text)?.let { (it as android.widget.TextView).text.toString() }

    @Test
    fun j15_scannedLinksOpenTheChildOrTheirPageOrAreRefused() {
        StandIns.pointAppAtThisMachine()
        StandIns.forgetSnackbars()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.destitute_recycler)
        StandIns.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        StandIns.idleUntil(1000)

        // A link of a site the app does not know, followed by the scanner itself: refused
        scanWithCamera(StandIns.server.apiUrl + "stories")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("URL не поддерживается"))

        scan("https://valtevan.ru/donate?selectedDestituteId=999", 999)
        StandIns.idleUntil { snackbarText() != null }
        assertEquals("Ошибка: " + main.getString(R.string.qr_error_destitute_not_found), snackbarText())

        scan("https://valtevan.ru/donate?selectedDestituteId=103", 103)
        StandIns.idleUntil { main.navController.currentDestination?.id == R.id.donation_abstract }
        assertEquals(R.id.donation_abstract, main.navController.currentDestination?.id)
        assertEquals(103, main.navController.currentBackStackEntry!!.arguments!!.getInt("destituteId"))

        scan("https://qr.nspk.ru/AD000001?type=02")
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)

        scan("https://example.org/anything")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("URL не поддерживается"))

        scan("https://www.sberbank.ru/qr/?uuid=1")
        assertTrue(ShadowToast.getTextOfLatestToast().contains("приложении Сбер"))

        main.findViewById<View>(com.google.android.material.R.id.snackbar_text)?.let { (it.parent.parent as View).visibility = View.GONE }
        scan("https://valtevan.ru/donate")
        StandIns.idleUntil { snackbarText() == "Ошибка: " + main.getString(R.string.qr_error) }
        assertEquals("a foundation link without a child", "Ошибка: " + main.getString(R.string.qr_error), snackbarText())
    }
}
