// Stand-in for the VK API SDK's host setting.
package com.vk.api.sdk

/** The VK host the SDK's links point at. */
object VKHost {
    @Volatile
    private var host = "vk.com"

    @JvmStatic
    fun getHost(): String = host

    @JvmStatic
    fun setHost(host: String) {
        this.host = host
    }
}
