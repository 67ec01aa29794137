// Stand-in: the card list's view holders.
package com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.CardListRecyclerAdapter
import com.yandex.pay.base.presentation.views.card.CardItemView

/** A saved card's row; a tap reports the card. */
internal class CardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: CardListRecyclerAdapter.Item.Card, onCardClick: (UserCard) -> Unit) {
        (itemView as CardItemView).render(item.userCard, isSelected = false)
        itemView.setOnClickListener { onCardClick(item.userCard) }
    }
}

/** The add-card row. */
internal class AddNewCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(onAddCardClicked: () -> Unit) {
        itemView.setOnClickListener { onAddCardClicked() }
    }
}

/** The list's header. */
internal class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** A loading placeholder row. */
internal class LoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
