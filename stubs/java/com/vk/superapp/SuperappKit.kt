// Stand-in for the VK super-app kit's entry point: keeps the host's config and sets the
// superapp* bridges to the given Default* bridges and the stand-ins.
package com.vk.superapp

import com.vk.api.sdk.VK
import com.vk.superapp.bridges.DefaultSuperappApiBridge
import com.vk.superapp.bridges.DefaultSuperappGooglePayTransactionsBridge
import com.vk.superapp.bridges.SuperappAdBridgeStub
import com.vk.superapp.bridges.superappAdBridge
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappGooglePayTransactionsBridge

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
        superappApi = DefaultSuperappApiBridge()
        superappAdBridge = SuperappAdBridgeStub()
        superappGooglePayTransactionsBridge = DefaultSuperappGooglePayTransactionsBridge()
    }
}
