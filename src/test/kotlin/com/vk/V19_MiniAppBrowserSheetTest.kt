/*
 * Robolectric test that shows VkUiBrowserBottomFragment over a bare AppCompatActivity, with app,
 * view URL and link-params arguments. It then checks the URL handed to the mini-app child fragment
 * and the URL left on the app object.
 */
package com.vk

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.DefaultSuperappUiRouter
import com.vk.superapp.browser.ui.VkUiBrowserBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** V19: the mini-app browser sheet opens the app through the UI router, marked as a popup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V19_MiniAppBrowserSheetTest {
    @Test
    fun v19_sheetOpensTheMiniAppWithPopupUrl() {
        startVkKit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val app = WebApiApplication(1, "Game", "https://vk.com/app1")
        val sheet = VkUiBrowserBottomFragment().apply {
            arguments = Bundle().apply {
                putParcelable("args_app", app)
                putString("args_view_url", "https://vk.com/app1")
                putString("args_link_params", "#start")
            }
        }
        sheet.show(activity.supportFragmentManager, "app")
        // Runs the pending fragment transactions, so the sheet and its child exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails the test if the sheet holds no child fragment or more than one.
        val child = sheet.childFragmentManager.fragments.single() as DefaultSuperappUiRouter.MiniAppFragment
        assertEquals("https://vk.com/app1?ui_window_type=popup#start", child.url)
        // The test expects the popup URL written back onto the same app object, without the #start
        // link params.
        assertEquals("https://vk.com/app1?ui_window_type=popup", app.webViewUrl)
    }
}
