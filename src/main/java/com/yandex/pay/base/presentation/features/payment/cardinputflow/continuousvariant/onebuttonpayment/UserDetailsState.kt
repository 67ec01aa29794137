/*
 * Models the user section: Loading, then the user's name together with an avatar drawable that may
 * be null.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment

import android.graphics.drawable.Drawable

internal sealed interface UserDetailsState {
    object Loading : UserDetailsState

    data class UserDetails(
        val userName: String,
        val userAvatar: Drawable?
    ) : UserDetailsState
}
