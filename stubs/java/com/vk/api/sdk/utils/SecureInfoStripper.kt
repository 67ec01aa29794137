// Stand-in for the VK API SDK's secret stripper for logs.
package com.vk.api.sdk.utils

/** Hides tokens and keys in text meant for logs. */
class SecureInfoStripper {
    fun strip(text: String): String =
        text.replace(Regex("(access_token|token|secret|key)=([^&\\s]+)"), "$1=<hide>")
}
