// Stand-in for the VK SDK UI kit's view lookup helper.
package com.vk.core.ui.ext

import android.view.View
import androidx.annotation.IdRes

fun View.view(@IdRes id: Int): View = findViewById(id)
