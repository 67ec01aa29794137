// Stand-ins for the VK super-app kit's identity card opener contract and its request context.
package com.vk.superapp.browser.internal.ui.identity

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import kotlinx.parcelize.Parcelize

/** Which identity entries a mini app asks for, and the user's card. */
@Parcelize
data class WebIdentityContext(val requestTypes: List<String>, val cardData: WebIdentityCardData, val appId: Long) : Parcelable

/** Opens the identity card screens from [fragment]. */
abstract class VkIdentityController(protected val hostFragment: Fragment) {
    abstract fun openIdentityList(identityContext: WebIdentityContext)
    abstract fun openIdentityEdit(identityContext: WebIdentityContext, type: String)
    abstract fun cardAccessStat(isAllow: Boolean, accessList: List<String>, appId: Long)
}
