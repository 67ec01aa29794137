// Stand-in: the pay button's store host contract and helpers.
package com.yandex.pay.base.presentation.ypaybutton.contract

import com.yandex.pay.base.api.YPayButtonColorScheme
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.core.mvi.components.StoreHost

/** One-off events of the pay button (none are sent). */
internal sealed interface YPayButtonSideEffect

/** What the pay button view asks of its store. */
internal interface ButtonStoreHost : StoreHost<YPayButtonState, YPayButtonSideEffect> {
    fun onAttach(colorScheme: YPayButtonColorScheme, sizeRange: YandexPayButtonSizeRange, isDarkMode: Boolean)
    fun loadPersonalizedData()
    fun onButtonClick()
    fun onPersonalizationFinished(colorScheme: YPayButtonColorScheme, sizeRange: YandexPayButtonSizeRange, state: YPayButtonState, isDarkMode: Boolean)
}

/** The card the button shows, if any. */
internal fun ButtonUserInformation.cardOrNull(): UserCard? = when (this) {
    is ButtonUserInformation.OnlyCard -> card
    is ButtonUserInformation.Personalized -> card
    else -> null
}
