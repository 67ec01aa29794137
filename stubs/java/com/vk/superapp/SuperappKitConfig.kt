// Stand-in for the VK super-app kit's configuration (built by the host, read by SuperappKit.init).
package com.vk.superapp

import android.content.Context
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.superapp.core.SuperappConfig

/** What the host hands the super-app kit. */
class SuperappKitConfig private constructor(
    val context: Context,
    val clientSecret: String,
    val uiInfo: VkClientUiInfo?,
    val termsLink: String,
    val privacyLink: String,
    val appInfo: SuperappConfig.AppInfo?,
    val silentTokenExchanger: VkSilentTokenExchanger?,
) {
    /** Builds a [SuperappKitConfig]. */
    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        private var clientSecret = ""
        private var uiInfo: VkClientUiInfo? = null
        private var termsLink = ""
        private var privacyLink = ""
        private var appInfo: SuperappConfig.AppInfo? = null
        private var exchanger: VkSilentTokenExchanger? = null

        fun setAuthModelData(clientSecret: String) = apply { this.clientSecret = clientSecret }
        fun setAuthUiManagerData(uiInfo: VkClientUiInfo) = apply { this.uiInfo = uiInfo }
        fun setLegalInfoLinks(termsLink: String, privacyLink: String) =
            apply { this.termsLink = termsLink; this.privacyLink = privacyLink }
        fun setApplicationInfo(appInfo: SuperappConfig.AppInfo) = apply { this.appInfo = appInfo }
        fun setSilentTokenExchanger(exchanger: VkSilentTokenExchanger) = apply { this.exchanger = exchanger }

        fun build() = SuperappKitConfig(context, clientSecret, uiInfo, termsLink, privacyLink, appInfo, exchanger)
    }
}
