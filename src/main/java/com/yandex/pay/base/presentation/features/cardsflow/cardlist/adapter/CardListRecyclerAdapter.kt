/*
 * Shows the card list items in a RecyclerView through ListAdapter. Each Item subtype carries a
 * ViewType, and getItemViewType reports its integer. onCreateViewHolder maps that integer back
 * with fromInt to build the matching view and holder. onBindViewHolder then casts the holder by
 * item kind and passes in the click callbacks given to the constructor. List updates are diffed by
 * plain item equality.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders.AddNewCardViewHolder
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders.CardItemViewHolder
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders.HeaderViewHolder
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders.LoaderViewHolder
import com.yandex.pay.base.presentation.views.card.AddNewCardItemView
import com.yandex.pay.base.presentation.views.card.CardItemView
import com.yandex.pay.base.presentation.views.card.CardLoaderView

internal class CardListRecyclerAdapter(
    private val onCardClick: (UserCard) -> Unit,
    private val onAddCardClicked: () -> Unit,
) : ListAdapter<CardListRecyclerAdapter.Item, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Card, add-card and loader views are built in code, fill the row width and wrap their height.
     * The header is inflated from a layout with attachToRoot false, because RecyclerView attaches
     * item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (Item.ViewType.fromInt(viewType)) {
            Item.ViewType.CARD_ITEM_VIEW_TYPE -> CardItemViewHolder(
                itemView = CardItemView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            Item.ViewType.HEADER_ITEM_VIEW_TYPE -> HeaderViewHolder(
                itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.ypay_view_card_list_item_header,
                    parent,
                    false,
                ).apply {
                    // mark the header as an accessibility heading
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // This property exists only from API 28, which is why the version check
                        // comes first.
                        isAccessibilityHeading = true
                    }
                }
            )
            Item.ViewType.ADD_NEW_CARD_ITEM_VIEW_TYPE -> AddNewCardViewHolder(
                itemView = AddNewCardItemView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            Item.ViewType.LOADING_ITEM_VIEW_TYPE -> LoaderViewHolder(
                itemView = CardLoaderView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
        }

    /**
     * The casts hold only while getItemViewType and onCreateViewHolder agree on each item's type,
     * so an item always lands in a holder of its own kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            Item.AddNewCard -> (holder as AddNewCardViewHolder).bind(onAddCardClicked)
            is Item.Card -> (holder as CardItemViewHolder).bind(item, onCardClick)
            Item.Header -> { }   // do nothing here
            Item.Loading -> { }  // do nothing here
        }
    }

    /**
     * For example, AddNewCard reports 2 and Loading reports 3.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.intRepresentation

    /**
     * Each list entry carries its row type. Card wraps one user card, and the other three are
     * singletons without data.
     */
    internal sealed class Item(val viewType: ViewType) {
        data class Card(val userCard: UserCard) :
            Item(ViewType.CARD_ITEM_VIEW_TYPE)
        object Header : Item(ViewType.HEADER_ITEM_VIEW_TYPE)
        object AddNewCard : Item(ViewType.ADD_NEW_CARD_ITEM_VIEW_TYPE)
        object Loading : Item(ViewType.LOADING_ITEM_VIEW_TYPE)

        /**
         * These integers are what RecyclerView stores as view types, so each must be distinct for
         * fromInt to find one match.
         */
        enum class ViewType(val intRepresentation: Int) {
            CARD_ITEM_VIEW_TYPE(0),
            HEADER_ITEM_VIEW_TYPE(1),
            ADD_NEW_CARD_ITEM_VIEW_TYPE(2),
            LOADING_ITEM_VIEW_TYPE(3);

            companion object {
                /**
                 * The first entry with an equal integer wins, so 1 gives HEADER_ITEM_VIEW_TYPE,
                 * and a value with no match makes first throw NoSuchElementException.
                 */
                fun fromInt(value: Int) = values().first {
                    it.intRepresentation == value
                }
            }
        }
    }

    companion object {

        /**
         * Being a getter, it builds a new callback object on every read.
         */
        private val diffCallback
            get() = object : DiffUtil.ItemCallback<Item>() {
                // A Card is equal only when its userCard is equal under data class equality, and
                // the singletons equal only themselves. So areContentsTheSame is called only for
                // items that are already equal.
                override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
                    oldItem == newItem
            }
    }
}
