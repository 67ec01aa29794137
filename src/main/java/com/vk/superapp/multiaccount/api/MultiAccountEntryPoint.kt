/*
 * Lists the places a multi-account flow can start from, as a sealed, parcelable hierarchy. Each
 * subclass fixes its own string value, and withOnboarding, false unless given, is chosen per
 * instance.
 */
package com.vk.superapp.multiaccount.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Subclasses override withOnboarding so it is their constructor property, which Parcelize writes
 * and equals compares; value, fixed by each subclass, is neither compared nor parcelled, yet it
 * comes back on unparceling.
 */
sealed class MultiAccountEntryPoint(
    val value: String,
    open val withOnboarding: Boolean
) : Parcelable {

    companion object

    @Parcelize
    data class Deeplink(override val withOnboarding: Boolean = false) :
        MultiAccountEntryPoint(
            value = "deeplink",
            withOnboarding
        )

    @Parcelize
    data class Miniapp(override val withOnboarding: Boolean = false) :
        MultiAccountEntryPoint(
            value = "web_app",
            withOnboarding
        )

    @Parcelize
    data class ProfileMenu(override val withOnboarding: Boolean = false) :
        MultiAccountEntryPoint(
            value = "profile",
            withOnboarding
        )

    @Parcelize
    data class LK(override val withOnboarding: Boolean = false) :
        MultiAccountEntryPoint(
            value = "lk_vkid",
            withOnboarding
        )

    @Parcelize
    data class SettingsLogout(override val withOnboarding: Boolean = false) :
        MultiAccountEntryPoint(
            value = "settings-logout",
            withOnboarding
        )

    @Parcelize
    data class Unknown(override val withOnboarding: Boolean = false) :
        MultiAccountEntryPoint(
            value = "unknown",
            withOnboarding
        )
}
