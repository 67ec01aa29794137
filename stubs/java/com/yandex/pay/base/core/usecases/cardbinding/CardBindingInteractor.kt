// Stand-in: the pay service's card binding (billing). There is no bank here: a binding is declined
// unless a test sets [CardBindingInteractor.answer] (or builds the interactor with another answer).
package com.yandex.pay.base.core.usecases.cardbinding

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/** Binds new cards and reports how the latest binding stands. */
public class CardBindingInteractor @JvmOverloads constructor(
    private val answer: (NewCard) -> CardBindingState = { CardBindingState.Error(IllegalStateException(DECLINED)) },
) {
    private val state = MutableStateFlow<CardBindingState>(CardBindingState.NotStarted)

    public val cardBindingState: StateFlow<CardBindingState> = state

    /** Binds [card]: Loading, then the bank's answer. */
    public fun bindNewCard(card: NewCard): Flow<CardBindingState> = flow {
        for (next in listOf(CardBindingState.Loading, answer(card))) {
            state.value = next
            emit(next)
        }
    }

    public companion object {
        /** The bank's answer to the session's bindings; only a test sets another than the refusal. */
        @Volatile
        @JvmStatic
        public var answer: CardBindingState = CardBindingState.Error(IllegalStateException(DECLINED))

        /** The stand-in bank's refusal. */
        public const val DECLINED: String = "card declined"
    }
}
