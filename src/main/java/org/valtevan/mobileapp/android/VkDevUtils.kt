/*
 * Sets up the VK SDK and SuperappKit with the app's client secret, launcher icon, legal links and
 * app details. It also installs RFVkSilentTokenExchanger, so VK silent sign-ins are exchanged
 * through the app's own backend.
 */
package org.valtevan.mobileapp.android

import android.app.Application
import androidx.appcompat.content.res.AppCompatResources
import com.vk.api.sdk.VK
import com.vk.auth.main.VkClientUiInfo
import com.vk.superapp.SuperappKit
import com.vk.superapp.SuperappKitConfig
import com.vk.superapp.core.SuperappConfig

object VkDevUtils {
    fun initSuperAppKit(context: Application) {
        VK.initialize(context)
        // The client secret comes from string resources. The !! on the launcher icon below throws
        // during application start if the drawable can't be loaded.
        val clientSecret = context.getString(R.string.vk_client_secret)
        // Create instance of AppInfo
        val appInfo = SuperappConfig.AppInfo(
            deviceName = "VALTEVAN (Android)",
            appId = VK.getAppId(context).toString(),
            version = "3.0.5"
        )
        // Init SuperappKit
        SuperappKit.init(
            SuperappKitConfig.Builder(context)
                .setAuthModelData(clientSecret)
                .setAuthUiManagerData(
                    VkClientUiInfo(
                        AppCompatResources.getDrawable(context, R.mipmap.ic_launcher)!!,
                        "VALTEVAN (Android)"
                    )
                )
                .setLegalInfoLinks(
                    "https://id.vk.com/terms",
                    "https://valtevan.ru/privacy"
                )
                .setApplicationInfo(appInfo)
                .setSilentTokenExchanger(RFVkSilentTokenExchanger(context))
                .build()
        )
    }
}
