/*
 * Renders one payment card as a large row from a PlusCardStateView and reports taps on the whole
 * row by card id. Each render loads the logo, then picks one show method by the card's State. Each
 * show method sets the visibility of the button, radio icon, subline and cashback badge itself, so
 * the look of an earlier state does not carry over. The constructor renders DEFAULT_STATE before
 * returning, so the stored state is set before setup can install a listener that reads it.
 */
package com.yandex.pay.core.widgets.plus.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.widgets.databinding.YpayViewPlusCardBigBinding
import com.yandex.pay.strings.R as StringsR

class DefaultPlusCardView : FrameLayout {

    private var binding: YpayViewPlusCardBigBinding
    private val textGradients: IntArray

    /**
     * Last rendered state, read by the click listener; the constructor's render call assigns it,
     * so it is set before any click can arrive.
     */
    private lateinit var state: PlusCardStateView

    constructor(context: Context, set: AttributeSet?) : this(context, attrs = set)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    ) {
        binding = YpayViewPlusCardBigBinding.inflate(LayoutInflater.from(context), this, true)
        // Start and end colors of the Plus text gradient, resolved once from the context's
        // resources.
        textGradients = intArrayOf(
            context.getColor(R.color.ypay_text_plus_text_start),
            context.getColor(R.color.ypay_text_plus_text_end),
        )
        // The view starts in the Error look, with a reload button and an error subline, because
        // DEFAULT_STATE wraps a card whose State is Error.
        render(PlusCardStateView.DEFAULT_STATE)
    }

    fun render(state: PlusCardStateView) = with(binding) {
        // cardNetworkImageRes is passed as the fallback for logoUrl; unless the caller overrides
        // it, that is the default drawable from PlusCardInfo.
        ypayCardPlusLogo.loadImage(
            url = state.info.logoUrl,
            fallbackRes = state.info.cardNetworkImageRes,
        )
        // The when is a statement, so a State implementation other than these four matches no
        // branch and leaves the views unchanged, though it is still stored below.
        when (state.info.state) {
            is PlusCardInfo.State.Content -> showContent(
                stateView = state.info,
                isSelected = state.isSelected,
            )
            PlusCardInfo.State.NeedOpen -> showNeedOpen(state.info)
            PlusCardInfo.State.Error -> showError()
            is PlusCardInfo.State.Unavailable -> showUnavailable(
                state.info.state.sublineReasonText,
            )
        }
        // Stored after the views are updated, so a click reports the id of the card now on screen.
        this@DefaultPlusCardView.state = state
    }

    fun setup(onClickAction: (id: PlusCardInfo.Id) -> Unit) = with(binding) {
        // Reads state when the click happens instead of capturing it here, so a later render
        // changes the reported id without calling setup again.
        root.setOnClickListener { onClickAction(state.info.cardId) }
    }

    private fun showContent(
        stateView: PlusCardInfo,
        isSelected: Boolean,
    ) = with(binding) {
        // Content hides the button, badge and subline and shows only the radio icon, checked or
        // unchecked according to isSelected.
        ypayPlusCardButton.visibility = View.GONE
        ypayCashbackBadge.visibility = View.GONE
        ypayPlusCardSublineText.visibility = View.GONE
        ypayPlusCardRadioAccessoryState.visibility = View.VISIBLE
        if (isSelected) {
            ypayPlusCardRadioAccessoryState.setImageDrawable(
                context.getCompatDrawable(R.drawable.ypay_ic_card_item_radio_checked),
            )
        } else {
            ypayPlusCardRadioAccessoryState.setImageDrawable(
                context.getCompatDrawable(R.drawable.ypay_ic_card_item_radio_not_checked),
            )
        }
    }

    private fun showNeedOpen(state: PlusCardInfo) = with(binding) {
        ypayPlusCardButton.visibility = View.VISIBLE
        ypayPlusCardRadioAccessoryState.visibility = View.GONE
        ypayPlusCardButton.visibility = View.VISIBLE
        ypayCardPlusButtonText.text = resources.getString(StringsR.string.ypay_open)
        ypayCashbackBadge.visibility = View.GONE
        ypayPlusCardSublineText.visibility = View.GONE
    }

    private fun showError() = with(binding) {
        ypayPlusCardRadioAccessoryState.visibility = View.GONE
        ypayPlusCardButton.visibility = View.VISIBLE
        // Error labels the button with the reload string and shows the subline in the negative
        // text color.
        ypayCardPlusButtonText.text = context.getString(StringsR.string.ypay_reload)
        ypayPlusCardSublineText.setTextColor(context.getColor(R.color.ypay_text_negative))
        ypayPlusCardSublineText.text = context.getString(StringsR.string.ypay_something_wrong)
        ypayPlusCardSublineText.visibility = View.VISIBLE
        ypayCashbackBadge.visibility = View.GONE
    }

    private fun showUnavailable(
        sublineReasonText: String?,
    ) = with(binding) {
        // The radio slot shows the locked icon instead of a checked or unchecked one.
        ypayPlusCardRadioAccessoryState.setImageDrawable(
            context.getCompatDrawable(
                R.drawable.ypay_ic_card_item_radio_locked,
            ),
        )
        ypayPlusCardRadioAccessoryState.visibility = View.VISIBLE
        ypayPlusCardButton.visibility = View.GONE
        ypayPlusCardSublineText.setTextColor(context.getColor(R.color.ypay_default_500))
        ypayPlusCardSublineText.visibility = View.VISIBLE
        // A null reason falls back to the generic unavailable string: Unavailable() shows that
        // string, while Unavailable("Expired") shows Expired.
        ypayPlusCardSublineText.text = sublineReasonText
            ?: context.getString(StringsR.string.ypay_card_unavailable)
        ypayCashbackBadge.visibility = View.GONE
    }
}
