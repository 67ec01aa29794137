// Stand-ins for the VK mini-app engine's analytics (nothing is sent).
package com.vk.superapp.browser.internal.utils.analytics

/** Where a mini app was opened from. */
enum class MiniAppEntryPoint { UNKNOWN }

/** A mini app's analytics. */
interface VkAppsAnalytics
