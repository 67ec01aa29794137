/*
 * Holds the status and navigation bar colors, either of which may be null, plus a style string.
 */
package com.vk.superapp.browser.internal.data

internal data class StatusNavBarConfig(
    val statusColor: Int?,
    val style: String,
    val navColor: Int?
)
