// Stand-ins for the VK SDK's build information: read from the host app and its manifest metadata.
package com.vk.core.apps

import android.content.pm.ApplicationInfo

/** What kind of build the host is. */
object BuildInfo {
    /** True unless the host app is debuggable (or unknown yet). */
    fun isReleaseApp(): Boolean =
        VkBuildConfig.appContext?.let { it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0 } ?: true
}

/** The store a build is published in. */
enum class VkBuildAppStore { GOOGLE, RUSTORE, UNKNOWN }

/** Reads the build flavor from the metadata. */
class BuildFlavorProvider : () -> String {
    override fun invoke(): String = VkBuildConfig.metadata.getString("com.vk.BUILD_FLAVOR", "")

    companion object {
        val INSTANCE = BuildFlavorProvider()
    }
}

/** Reads the app store key from the metadata. */
class AppStoreKeyProvider : () -> String {
    override fun invoke(): String = VkBuildConfig.metadata.getString("com.vk.APP_STORE_KEY", "")

    companion object {
        val INSTANCE = AppStoreKeyProvider()
    }
}

/** The app store named in the metadata. */
class AppStoreProvider : () -> VkBuildAppStore {
    override fun invoke(): VkBuildAppStore =
        VkBuildAppStore.values().firstOrNull { it.name.equals(VkBuildConfig.rawAppStore, true) } ?: VkBuildAppStore.UNKNOWN

    companion object {
        val INSTANCE = AppStoreProvider()
    }
}
