// Stand-in for the VK SDK's manager of the sign-in credentials the device keeps (a password manager).
package com.vk.auth.credentials

import android.content.Intent
import com.vk.superapp.api.dto.auth.VkAuthCredentials

/** The device's saved sign-in credentials. */
interface VkCredentialsManager {
    /** Forgets [credentials] (the server refused them). */
    fun delete(credentials: VkAuthCredentials)

    /** Offers the saved credentials to pick from. */
    interface Loader {
        /** Shows the picker (or starts its activity for [requestCode]); the choice goes to [onSelected]. */
        fun showCredentialsSelector(requestCode: Int, onSelected: (VkAuthCredentials) -> Unit, onCancel: () -> Unit)

        /** The credentials the picker's activity result [data] holds, if any. */
        fun extractCredentialsFromActivityResult(data: Intent): VkAuthCredentials?
    }
}
