// Stand-in for the VK super-app kit's configuration types.
package com.vk.superapp.core

/** Configuration types of the super-app kit. */
object SuperappConfig {
    /** The host app as the kit reports it. */
    data class AppInfo(val deviceName: String, val appId: String, val version: String)
}
