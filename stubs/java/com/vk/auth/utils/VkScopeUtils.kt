// Stand-in for the VK SDK's icons of the scopes on the consent screen.
package com.vk.auth.utils

import com.vk.auth.common.R
import com.vk.superapp.api.dto.auth.VkAuthAppScope

/** Picks the icon of a scope by the kind of data it names. */
object VkScopeUtils {
    fun iconForScope(scope: VkAuthAppScope): Int {
        val title = scope.title.lowercase()
        return when {
            "phone" in title -> R.drawable.vk_icon_phone_outline_28
            "mail" in title -> R.drawable.vk_icon_mail_outline_28
            else -> R.drawable.vk_icon_article_outline_28
        }
    }
}
