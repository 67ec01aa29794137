// Stand-in: the pay service's card binding (billing). There is no bank here: a binding is declined
// unless a test sets [CardBindingInteractor.answer] (or builds the interactor with another answer).
// After a ThreeDSChallenge the binding waits for the bank's 3-D Secure page, which posts a JSON message
// {"status":"success"} when the check passed; any other message declines the card.
package com.yandex.pay.base.core.usecases.cardbinding

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

/** Binds new cards and reports how the latest binding stands. */
public class CardBindingInteractor @JvmOverloads constructor(
    private val answer: (NewCard) -> CardBindingState = { CardBindingState.Error(IllegalStateException(DECLINED)) },
) {
    private val state = MutableStateFlow<CardBindingState>(CardBindingState.NotStarted)

    private val pageMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)

    public val cardBindingState: StateFlow<CardBindingState> = state

    /** Binds [card]: Loading, then the bank's answer; after a 3-D Secure challenge, the page's outcome. */
    public fun bindNewCard(card: NewCard): Flow<CardBindingState> = flow {
        emit(CardBindingState.Loading)
        val next = answer(card)
        emit(next)
        if (next is CardBindingState.ThreeDSChallenge) {
            val passed = runCatching { JSONObject(pageMessages.first()).getString("status") == "success" }.getOrDefault(false)
            emit(if (passed) CardBindingState.Success else CardBindingState.Error(IllegalStateException(DECLINED)))
        }
    }.onEach { state.value = it }

    /** A message the bank's 3-D Secure page posted (see the top of this file). */
    public fun onPageMessage(message: String) {
        pageMessages.tryEmit(message)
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
