// Stand-in for the VK super-app kit's link opener.
package com.vk.superapp.browser.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens links in an app that can view them. */
object SuperappLinksHelper {
    /** False when nothing could open [uri]. */
    fun open(context: Context, uri: Uri, internal: Boolean): Boolean = try {
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) false else {
            context.startActivity(intent)
            true
        }
    } catch (e: ActivityNotFoundException) {
        false
    }
}
