package com.yandex.pay.base.presentation.ypaybutton.contract

import android.graphics.drawable.Drawable

import com.yandex.pay.base.core.models.cards.UserCard

/** Describes state of Yandex Pay button. */
internal sealed interface ButtonUserInformation {
    /** Use non-personalized Yandex Pay button */
    object NoPersonalized : ButtonUserInformation

    /** Use personalized Yandex Pay button with ID, but without available cards */
    data class OnlyAvatar(val avatar: Drawable) : ButtonUserInformation

    /** Use personalized Yandex Pay button with available card */
    data class OnlyCard(val card: UserCard) : ButtonUserInformation

    /** Use personalized Yandex Pay button with ID and available card */
    data class Personalized(val card: UserCard, val avatar: Drawable) : ButtonUserInformation
}
