/*
 * Holds process-wide build settings, most of them read from a metadata Bundle. Metadata must be
 * assigned before any metadata-backed lazy value is first read, or lateinit throws, and each lazy
 * value then keeps its first result.
 */
package com.vk.core.apps

import android.content.Context
import android.os.Bundle

object VkBuildConfig {

    /**
     * Volatile, so a context set on one thread is seen by others.
     */
    @Volatile
    var appContext: Context? = null

    lateinit var metadata: Bundle

    private var autoTest: Boolean = false

    val isAutoTest get() = autoTest

    private val buildFlavor by lazy(BuildFlavorProvider.INSTANCE)

    private val appStoreKey by lazy(AppStoreKeyProvider.INSTANCE)

    private val standaloneMessenger by lazy { metadata.getBoolean("com.vk.STANDALONE_MESSENGER", false) }

    private val isDynamicBuild by lazy { metadata.getBoolean("com.vk.IS_DYNAMIC_BUILD", false) }

    /**
     * Yields -1 when the key is absent.
     */
    private val bugTrackerAppId by lazy { metadata.getInt("com.vk.bugtracker.android.appIdentifier", -1) }

    val appStore: VkBuildAppStore by lazy(AppStoreProvider.INSTANCE)

    val rawAppStore by lazy { metadata.getString("com.vk.APP_STORE_NAME") }

    private val trackerInstallParams by lazy { metadata.getString("com.vk.APP_MY_TRACKER_INSTALLATION_PARAMS", "") }

    private val safetyNetApiKey by lazy { metadata.getString("com.vk.SAFETY_NET_API_KEY", "") }

    private val isSslPinning by lazy { metadata.getBoolean("com.vk.network.is_ssl_pinning", true) }
}
