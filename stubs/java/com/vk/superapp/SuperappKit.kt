// Stand-in for the VK super-app kit's entry point: keeps the host's config, sets the superapp* bridges to
// the given Default* bridges and the stand-ins, and keeps the sign-in token in VkEncryptedKeyValueStorage.
package com.vk.superapp

import com.vk.auth.encryptedprefs.VkEncryptedKeyValueStorage
import com.vk.auth.main.VkClientAuthLib
import com.vk.toggle.anonymous.AnonymousFeatureManager
import com.vk.toggle.anonymous.SakFeatures
import com.vk.toggle.internal.ToggleManager
import com.vk.api.sdk.VK
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.bridges.DefaultSuperappApiBridge
import com.vk.superapp.bridges.DefaultSuperappGooglePayTransactionsBridge
import com.vk.superapp.bridges.DefaultSuperappLocationBridge
import com.vk.superapp.bridges.DefaultSuperappSvgQrBridge
import com.vk.superapp.bridges.DefaultSuperappUiBridge
import com.vk.superapp.bridges.DefaultSuperappUiDesignBridge
import com.vk.superapp.bridges.DefaultSuperappUiRouter
import com.vk.superapp.bridges.DefaultVkConnectAuthBridge
import com.vk.superapp.bridges.SuperappAdBridgeStub
import com.vk.superapp.bridges.SuperappUiDesignBridge
import com.vk.superapp.bridges.superappAdBridge
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.bridges.superappGooglePayTransactionsBridge
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.bridges.superappLocationBridge
import com.vk.superapp.bridges.superappSvgQrBridge
import com.vk.superapp.bridges.superappInternalUi
import com.vk.superapp.bridges.superappUi
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.bridges.internal.SuperappInternalUiBridge

/** Starts the super-app kit for the host. */
object SuperappKit {
    @Volatile
    var config: SuperappKitConfig? = null
        private set

    val isInitialized: Boolean get() = config != null

    @JvmStatic
    fun init(config: SuperappKitConfig) {
        this.config = config
        VK.initialize(config.context)
        VkClientAuthLib.tokenStorage = VkEncryptedKeyValueStorage(config.context)
        VkThemeHelperBase.appContext = config.context
        superappApi = DefaultSuperappApiBridge()
        superappAuth = DefaultVkConnectAuthBridge()
        superappUi = DefaultSuperappUiDesignBridge()
        superappInternalUi = object : SuperappInternalUiBridge {
            override fun getSakTheme(design: SuperappUiDesignBridge) =
                if (design.isDarkThemeActive()) R.style.VkSuperappkit_Dark else R.style.VkSuperappkit_Light
        }
        superappImage = DefaultSuperappUiBridge
        superappUiRouter = DefaultSuperappUiRouter().also {
            (config.context.applicationContext as android.app.Application).registerActivityLifecycleCallbacks(it)
        }
        superappAdBridge = SuperappAdBridgeStub()
        superappLocationBridge = DefaultSuperappLocationBridge()
        superappSvgQrBridge = DefaultSuperappSvgQrBridge()
        superappSvgQrBridge.init(config.context) {}
        superappGooglePayTransactionsBridge = DefaultSuperappGooglePayTransactionsBridge()
        // The SDK's anonymous toggles: none is on (no toggle server here)
        SakFeatures(AnonymousFeatureManager(false) { VkClientAuthLib.getAccessToken() != null }.apply { init(ToggleManager.Config()) })
    }
}
