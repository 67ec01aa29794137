/*
 * Wraps a Fragment, plus an optional theme id, as a PermissionHost.
 */
package com.vk.permission

import androidx.fragment.app.Fragment

internal class FragmentHost(
    val fragment: Fragment,
    private val themeId: Int? = null,
) : PermissionHost
