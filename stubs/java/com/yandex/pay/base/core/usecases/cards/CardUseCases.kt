// Stand-in: the user's saved cards. Without a pay account there are none, unless a test sets
// [GetCardsUseCase.cards] and [GetDefaultCardUseCase.card] (or builds the use cases with some).
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.architecture.usecases.FlowUseCase
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.core.network.models.cards.CardId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/** The user's saved cards. */
public class GetCardsUseCase(private val cards: List<UserCard> = emptyList()) : FlowUseCase<List<UserCard>?> {
    override fun execute(): Flow<List<UserCard>?> = flowOf(cards)

    public companion object {
        /** The session's saved cards; only a test sets some. */
        @Volatile
        @JvmStatic
        public var cards: List<UserCard> = emptyList()
    }
}

/** How many cards the user had when last seen, null when unknown. */
public class GetCurrentCardsSizeUseCase(private val size: Int? = null) {
    public fun getCardSize(): Int? = size
}

/** The card the user pays with by default. */
public class GetDefaultCardUseCase(private val card: UserCard? = null) : FlowUseCase<UserCard?> {
    override fun execute(): Flow<UserCard?> = flowOf(card)

    public companion object {
        /** The session's default card; only a test sets one. */
        @Volatile
        @JvmStatic
        public var card: UserCard? = null
    }
}

/** Remembers the card the user chose. */
public class SelectCardUseCase {
    private val selected = MutableStateFlow<CardId?>(null)
    public val selectedCard: StateFlow<CardId?> = selected

    public suspend fun execute(cardId: CardId) {
        selected.value = cardId
    }
}
