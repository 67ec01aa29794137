// Stand-in for the VK SDK's description of an app that issued a silent token.
package com.vk.silentauth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The VK app (by id and package) that issued a silent token. */
@Parcelize
data class SilentTokenProviderInfo(val appId: Int, val packageName: String) : Parcelable
