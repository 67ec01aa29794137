// Stand-in for the VK mini-app engine's browser screen: the engine is not rebuilt, so it shows the
// mini app's address as plain text and closes on onClose.
package com.vk.superapp.browser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData

/** A mini-app screen opened by its address. */
class VkBrowserActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra(KEY_URL) })
    }

    fun onClose(closeData: VkUiCloseData) = finish()

    companion object {
        private const val KEY_URL = "url"

        @JvmStatic
        fun startWithVkUi(context: Context, url: String) {
            val intent = Intent(context, VkBrowserActivity::class.java).putExtra(KEY_URL, url)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
