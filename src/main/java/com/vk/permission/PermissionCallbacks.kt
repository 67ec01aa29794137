/*
 * Holds one request's required and full permission arrays, optional grant and deny callbacks, and
 * a rationale resource id.
 */
package com.vk.permission

internal class PermissionCallbacks(
    val requiredPermissions: Array<String>,
    val allPermissions: Array<String>,
    val positiveCallback: ((grantedPermissions: List<String>) -> Unit)?,
    val negativeCallback: ((deniedPermissions: List<String>) -> Unit)?,
    private val rationaleSettingsResId: Int,
)
