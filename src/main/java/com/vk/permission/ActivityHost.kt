/*
 * Wraps an Activity, plus an optional theme id, as a PermissionHost.
 */
package com.vk.permission

import android.app.Activity

internal class ActivityHost(
    val activity: Activity,
    private val themeId: Int? = null,
) : PermissionHost
