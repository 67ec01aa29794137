// Stand-in for the VK super-app kit's access scope of a mini app request.
package com.vk.superapp.browser.internal.data

import android.content.Context

/** Whose data a mini app asks access to: its title for the request and its API value. */
abstract class ScopeType {
    abstract fun getTitle(context: Context): String
    abstract fun getValue(): String
}
