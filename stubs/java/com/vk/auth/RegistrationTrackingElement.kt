// Stand-in for the VK SDK's registration funnel field handed between sign-in screens.
package com.vk.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A funnel field (name and value) a screen passes on to the next. */
@Parcelize
data class RegistrationTrackingElement(val name: String, val value: String) : Parcelable
