/*
 * Builds a non-cancelable AlertDialog that asks the user to open settings for the given
 * permissions, with a message naming the affected permission groups. permissionLabels maps
 * permission strings to label resources. createMessage turns the permissions into distinct labels
 * and picks an empty, single or list message template. Button clicks are passed to the caller's
 * lambdas.
 */
package com.vk.permission

import android.Manifest
import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Several permissions share one label. For example, both location permissions and
 * ACCESS_MEDIA_LOCATION map to the location string. Some keys are raw strings instead of Manifest
 * constants.
 */
private val permissionLabels = mapOf<String, Int>(
    Manifest.permission.CAMERA to R.string.vk_permissions_go_to_settings_camera,
    Manifest.permission.RECORD_AUDIO to R.string.vk_permissions_go_to_settings_michrophone,

    // External storage
    Manifest.permission.READ_EXTERNAL_STORAGE to R.string.vk_permissions_go_to_settings_files_and_media,
    Manifest.permission.WRITE_EXTERNAL_STORAGE to R.string.vk_permissions_go_to_settings_files_and_media,

    "android.permission.READ_MEDIA_VIDEO" to R.string.vk_permissions_go_to_settings_video,
    "android.permission.READ_MEDIA_IMAGES" to R.string.vk_permissions_go_to_settings_photo,
    Manifest.permission.ACCESS_MEDIA_LOCATION to R.string.vk_permissions_go_to_settings_location,

    // Location
    Manifest.permission.ACCESS_COARSE_LOCATION to R.string.vk_permissions_go_to_settings_location,
    Manifest.permission.ACCESS_FINE_LOCATION to R.string.vk_permissions_go_to_settings_location,

    // Contacts
    Manifest.permission.READ_CONTACTS to R.string.vk_permissions_go_to_settings_contacts,
    Manifest.permission.WRITE_CONTACTS to R.string.vk_permissions_go_to_settings_contacts,

    // Calendar
    Manifest.permission.WRITE_CALENDAR to R.string.vk_permissions_go_to_settings_calendar,
    Manifest.permission.READ_CALENDAR to R.string.vk_permissions_go_to_settings_calendar,

    // Call history
    Manifest.permission.READ_CALL_LOG to R.string.vk_permissions_go_to_settings_call_history,
    Manifest.permission.WRITE_CALL_LOG to R.string.vk_permissions_go_to_settings_call_history,

    // Telephone device
    Manifest.permission.READ_PHONE_STATE to R.string.vk_permissions_go_to_settings_telephone,

    // Activity recognition
    "android.permission.ACTIVITY_RECOGNITION" to R.string.vk_permissions_go_to_settings_activity_recognition,

    // Notifications
    "android.permission.POST_NOTIFICATIONS" to R.string.vk_permissions_go_to_settings_notifications,
)

/**
 * The message is computed once, when the dialog is built. It does not update if permissions change
 * later.
 */
public fun GoToSettinDialog(
    context: Context,
    permissions: List<String>,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
): AlertDialog {
    return AlertDialog.Builder(context)
        .setCancelable(false)
        .setMessage(createMessage(context, permissions))
        .setPositiveButton(context.getString(R.string.vk_permissions_go_to_settings_positive)) { _, _ -> onPositiveClick() }
        .setNegativeButton(context.getString(R.string.vk_permissions_go_to_settings_negative)) { _, _ -> onNegativeClick() }
        .create()
}

/**
 * Example: [CAMERA, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, SEND_SMS] maps to camera,
 * location, location and null. toSet keeps camera, location and null in first-seen order, and
 * filterNotNull removes null. That leaves two names, which use the many template.
 */
public fun createMessage(
    context: Context,
    permissions: List<String>,
): String {
    // Permissions sharing one label are listed once
    val permissionNames =
        permissions.map { permissionLabels[it] }.toSet().filterNotNull().map { context.getString(it) }
    return when {
        // This branch is taken for an empty list and also for lists whose permissions all lack a
        // label.
        permissionNames.isEmpty() -> {
            context.getString(R.string.vk_permissions_go_to_settings_empty)
        }
        permissionNames.size == 1 -> {
            // The single name is passed as the format argument of the template.
            context.getString(R.string.vk_permissions_go_to_settings_one, permissionNames.first())
        }
        else -> {
            // The separator comes from a string resource, so resources can vary it by
            // configuration.
            val separator = context.getString(R.string.vk_permissions_go_to_settings_separator)
            val names = permissionNames.joinToString(separator)
            context.getString(R.string.vk_permissions_go_to_settings_many, names)
        }
    }
}
