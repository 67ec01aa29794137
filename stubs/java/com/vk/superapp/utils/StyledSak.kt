// Stand-in for the VK SDK's theming helper of its own views.
package com.vk.superapp.utils

import android.content.Context

/** The context the SDK's views are built with (the host's theme here). */
fun Context.styledSak(): Context = this
