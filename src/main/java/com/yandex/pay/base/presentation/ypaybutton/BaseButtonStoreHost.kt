/*
 * Builds the pay button's MVI store and sends the button's analytics events. loadPersonalizedData
 * joins the default card, user avatar and cashback flows. It folds each joined value into the
 * store state through prepareState. onAttach, onPersonalizationFinished and onButtonClick only
 * send metrica events, using the mapping extensions to turn their arguments into event fields.
 * Nothing in this class changes buttonState after the initial state; only userInformation and
 * buttonCashback are rewritten.
 */
package com.yandex.pay.base.presentation.ypaybutton

import android.graphics.drawable.Drawable

import com.yandex.pay.base.api.YPayButtonColorScheme
import com.yandex.pay.base.architecture.usecases.execute
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cashback.ButtonCashback
import com.yandex.pay.base.core.usecases.cards.GetDefaultCardUseCase
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase
import com.yandex.pay.base.core.usecases.user.GetUserAvatarUseCase
import com.yandex.pay.base.metrica.events.EventPayButton
import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonStoreHost
import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonUserInformation
import com.yandex.pay.base.presentation.ypaybutton.contract.YPayButtonSideEffect
import com.yandex.pay.base.presentation.ypaybutton.contract.YPayButtonState
import com.yandex.pay.base.presentation.ypaybutton.contract.YandexPayButtonSizeRange
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.mvi.components.Store
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.store
import com.yandex.pay.core.network.metrica.Metrica

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

internal open class BaseButtonStoreHost(
    buttonScope: CoroutineScope,
    storeConfig: StoreConfig,
    private val metrica: Metrica,
    private val buttonCashbackUseCase: ButtonCashbackUseCase,
    private val getDefaultCardUseCase: GetDefaultCardUseCase,
    private val getUserAvatarUseCase: GetUserAvatarUseCase,
) : ButtonStoreHost {

    /**
     * The store starts as PERSONALIZED with NoPersonalized user information and no cashback, so
     * the button shows the unpersonalized variant until loadPersonalizedData delivers data.
     */
    override val store: Store<YPayButtonState, YPayButtonSideEffect> = store(
        initialState = YPayButtonState(
            buttonState = YPayButtonState.ButtonState.PERSONALIZED,
            userInformation = ButtonUserInformation.NoPersonalized,
            buttonCashback = null
        ),
        scope = buttonScope,
        storeConfig = storeConfig
    )

    override fun onAttach(
        colorScheme: YPayButtonColorScheme,
        sizeRange: YandexPayButtonSizeRange,
        isDarkMode: Boolean,
    ) {
        // The theme is resolved from both the scheme and the dark mode flag, e.g. SYSTEM with
        // isDarkMode true is reported as DARK.
        metrica.send(
            event = EventPayButton.Shown(
                theme = colorScheme.toMetrica(isDarkMode = isDarkMode),
                size = sizeRange.toMetrica()
            )
        )
    }

    override fun loadPersonalizedData() {
        intent {
            // combine emits nothing until each of the three flows has produced a value. After that
            // it emits a new Triple whenever any one of them emits, so the state is recomputed on
            // every card, avatar or cashback update.
            combine(
                getDefaultCardUseCase.execute(),
                getUserAvatarUseCase.execute(),
                buttonCashbackUseCase.execute(),
                ::Triple
            ).catch {
                // An exception from any source ends the combined flow. This single fallback value
                // then resets the state to NoPersonalized with no cashback, instead of keeping
                // whatever was shown before.
                emit(Triple(null, null, Result.success(null)))
            }.collect { (userCard, userAvatar, cashback) ->
                reducer {
                    // A failed cashback Result becomes null, which clears the cashback but still
                    // applies the card and avatar from the same Triple.
                    prepareState(
                        userAvatar = userAvatar?.value,
                        userCard = userCard,
                        cashback = cashback.getOrNull()
                    )
                }
            }
        }
    }

    override fun onPersonalizationFinished(
        colorScheme: YPayButtonColorScheme,
        sizeRange: YandexPayButtonSizeRange,
        state: YPayButtonState,
        isDarkMode: Boolean,
    ) {
        // cashBackAmount is the raw value and is null when there is no cashback. isCashBackShown
        // additionally reports false when the amount is zero or less.
        metrica.send(
            event = EventPayButton.PersonalizationFinished(
                theme = colorScheme.toMetrica(isDarkMode),
                size = sizeRange.toMetrica(),
                type = state.toMetrica(),
                hasAvatar = state.userInformation.hasAvatar,
                isCashBackShown = state.isCashBackShown(),
                cashBackAmount = state.buttonCashback?.value
            )
        )
    }

    override fun onButtonClick() {
        metrica.send(EventPayButton.Click)
    }

    /**
     * Derives the user information variant from which of card and avatar are present. Cashback is
     * passed through unchanged.
     */
    private fun StateContext<YPayButtonState>.prepareState(
        userAvatar: Drawable?,
        userCard: UserCard?,
        cashback: ButtonCashback?,
    ): YPayButtonState {
        // Each of the four presence combinations maps to one variant, e.g. a card with a null
        // avatar gives OnlyCard, and both null give NoPersonalized.
        val userInfo = when {
            userCard != null && userAvatar == null -> ButtonUserInformation.OnlyCard(
                userCard
            )

            userCard == null && userAvatar != null -> ButtonUserInformation.OnlyAvatar(
                userAvatar
            )

            userCard != null && userAvatar != null -> ButtonUserInformation.Personalized(
                card = userCard,
                avatar = userAvatar
            )

            else -> ButtonUserInformation.NoPersonalized
        }

        // copy keeps buttonState and any other fields of the current state as they are.
        return state.copy(userInformation = userInfo, buttonCashback = cashback)
    }
}
