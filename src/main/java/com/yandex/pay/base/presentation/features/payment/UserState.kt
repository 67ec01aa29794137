/*
 * Holds the user's display name and an optional avatar image.
 */
package com.yandex.pay.base.presentation.features.payment

import android.graphics.drawable.Drawable

internal data class UserState(
    val name: String,
    val avatar: Drawable?
)
