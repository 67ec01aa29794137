// Stand-in: the card list's rows: a saved card and its loading placeholder.
package com.yandex.pay.base.presentation.views.card

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.presentation.views.payment.format.CardDetailsFormatter
import com.yandex.pay.core.design.R

/** A saved card's row: network icon, title and selection radio. */
internal class CardItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val title = TextView(context)
    private val radio = ImageView(context)

    init {
        orientation = HORIZONTAL
        addView(icon)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(radio)
    }

    val titleText: CharSequence get() = title.text

    fun render(card: UserCard, isSelected: Boolean) {
        icon.setImageResource(CardDetailsFormatter.getCardNetworkImage(card.cardNetwork, false))
        title.text = CardDetailsFormatter.getCardNumberTitle(context, card)
        contentDescription = CardDetailsFormatter.getCardAccessibilityDescription(context, card)
        isEnabled = card.isEnabled
        radio.setImageResource(
            if (isSelected) R.drawable.ypay_ic_card_item_radio_checked else R.drawable.ypay_ic_card_item_radio_not_checked,
        )
    }
}

/** A card row's placeholder while cards load. */
internal class CardLoaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        minimumHeight = resources.getDimensionPixelSize(R.dimen.ypay_card_item_height)
        setBackgroundResource(R.drawable.ypay_box_main_container)
    }
}
