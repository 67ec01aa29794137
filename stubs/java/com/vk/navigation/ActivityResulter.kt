// Stand-in for the VK UI kit's activity-result listener.
package com.vk.navigation

import android.content.Intent

/** Hears the results of activities its screen started. */
fun interface ActivityResulter {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
