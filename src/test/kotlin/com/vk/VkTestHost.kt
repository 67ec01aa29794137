package com.vk

import android.app.Application
import com.vk.superapp.SuperappKit
import com.vk.superapp.SuperappKitConfig
import org.robolectric.RuntimeEnvironment

/** Starts the super-app kit as the app's VkDevUtils does, for the VK SDK tests. */
internal fun startVkKit(): Application = RuntimeEnvironment.getApplication().also { app ->
    SuperappKit.init(SuperappKitConfig.Builder(app).setAuthModelData("secret").build())
}
