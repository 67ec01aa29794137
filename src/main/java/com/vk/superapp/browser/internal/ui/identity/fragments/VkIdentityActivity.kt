/*
 * Hosts one delegated fragment in a single container view and sends back presses to it first.
 * onCreate applies the theme, installs the content view and records its container id. On a fresh
 * start it then opens the fragment named by the "fragmentClass" extra, or finishes the activity
 * when that extra is missing.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.vk.superapp.bridges.superappInternalUi
import com.vk.superapp.bridges.superappUi
import com.vk.superapp.browser.R
import com.vk.superapp.core.ui.VkDelegatingActivity
import com.vk.superapp.core.ui.mvp.BaseMvpFragment
import com.vk.superapp.core.utils.WebLogger

internal open class VkIdentityActivity : VkDelegatingActivity() {

    private var containerId: Int = 0

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that views created afterwards pick it up.
        setTheme(superappInternalUi.getSakTheme(superappUi))
        super.onCreate(savedInstanceState)

        val viewHolder = createContentView()
        setContentView(viewHolder.contentView)
        containerId = viewHolder.containerId

        // When the system has already restored a fragment into the container, nothing is opened
        // again.
        if (supportFragmentManager.findFragmentById(containerId) == null) {
            val fragmentClass = intent?.getSerializableExtra("fragmentClass")

            try {
                if (fragmentClass != null) {
                    openDelegatedFragment(containerId)
                } else {
                    finish()
                }
            } catch (e: Exception) {
                WebLogger.e(e)
                finish()
            }
        }
    }

    /**
     * Subclasses may supply their own layout. The returned containerId is the id that onCreate and
     * onBackPressed use to look up the fragment.
     */
    protected open fun createContentView(): ContentView {
        val frameLayout = FrameLayout(this).apply {
            id = R.id.vk_fragment_container
        }
        return ContentView(frameLayout, frameLayout.id)
    }

    override fun onBackPressed() {

        /**Пытаемся взять наш фрагмент*/
        val fragment =
            supportFragmentManager.findFragmentById(containerId)
                    as? BaseMvpFragment<*>?

        /**Если  он обработал нажатие назад, то ничего не делать*/
        if (fragment?.onBackPressed() == true) {
            return
        }

        /**Если нет - делаем обычный поведение*/
        super.onBackPressed()
    }

    class ContentView(
        val contentView: View,
        val containerId: Int
    )
}
