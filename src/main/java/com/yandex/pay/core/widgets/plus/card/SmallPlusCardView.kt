/*
 * Renders a card as a compact tile from a PlusCardStateView and reports taps on its data area by
 * card id. render loads the logo, then chooses a show method by State. Content switches the
 * background between its selected and plain drawables and hides the subtitle row. NeedOpen, Error
 * and Unavailable reset the background to plain and show the subtitle row. The constructor renders
 * DEFAULT_STATE first, so state is assigned before the listener installed by setup can read it.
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
import com.yandex.pay.core.widgets.databinding.YpayViewPlusCardSmallBinding
import com.yandex.pay.strings.R as StringsR

class SmallPlusCardView : FrameLayout {

    private var binding: YpayViewPlusCardSmallBinding
    /**
     * Last rendered state, read when the data area is clicked.
     */
    private lateinit var state: PlusCardStateView

    constructor(context: Context, set: AttributeSet?) : this(context, attrs = set)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = YpayViewPlusCardSmallBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        render(PlusCardStateView.DEFAULT_STATE)
    }

    fun setup(
        cardSelectionHandler: (id: PlusCardInfo.Id) -> Unit,
    ) = with(binding) {
        // The listener sits on the data area rather than the root and reads state when clicked, so
        // it reports whichever card was rendered last.
        ypayPlusCardSmallData.setOnClickListener { cardSelectionHandler(state.info.cardId) }
    }

    fun render(state: PlusCardStateView) = with(binding) {
        // The logo falls back to the card's drawable resource through the fallbackRes argument.
        ypayPlusCardSmallLogo.loadImage(
            url = state.info.logoUrl,
            fallbackRes = state.info.cardNetworkImageRes,
        )
        // As in the large view, a State outside these four matches no branch; the views keep their
        // previous look, but state is still replaced.
        when (state.info.state) {
            is PlusCardInfo.State.Content -> showContent(
                stateView = state.info,
                isSelected = state.isSelected,
            )
            PlusCardInfo.State.NeedOpen -> showNeedOpen()
            PlusCardInfo.State.Error -> showError()
            is PlusCardInfo.State.Unavailable -> showUnavailable(
                state.info.state.sublineReasonText,
            )
        }
        this@SmallPlusCardView.state = state
    }

    private fun showContent(
        stateView: PlusCardInfo,
        isSelected: Boolean,
    ) = with(binding) {
        ypayPlusCardSmallBadge.visibility = View.GONE
        ypayPlusCardSmallContainerSubtitle.visibility = View.GONE
        // In this view selection shows only through the background drawable, where the large view
        // uses a radio icon.
        if (isSelected) {
            ypayPlusCardSmallBackground.background = context.getCompatDrawable(
                R.drawable.ypay_box_main_container_selected
            )
        } else {
            ypayPlusCardSmallBackground.background = context.getCompatDrawable(
                R.drawable.ypay_box_main_container
            )
        }
    }

    private fun showNeedOpen() = with(binding) {
        // The background is reset because an earlier Content render may have left the selected
        // drawable in place.
        ypayPlusCardSmallBackground.background = context.getCompatDrawable(
            R.drawable.ypay_box_main_container
        )
        ypayPlusCardSmallBadge.visibility = View.GONE
        // Both the container and the subtitle inside it are made visible, because Content hides
        // only the container.
        ypayPlusCardSmallContainerSubtitle.visibility = View.VISIBLE
        ypayPlusCardSmallSubtitle.visibility = View.VISIBLE
        ypayPlusCardSmallSubtitle.text = context.getString(StringsR.string.ypay_open)
        ypayPlusCardSmallSubtitle.setTextColor(context.getColor(R.color.ypay_default_500))
        ypayPlusCardSmallSubtitleIco.visibility = View.VISIBLE

        // The arrow icon is loaded by resource id and shown next to the open label.
        ypayPlusCardSmallSubtitleIco.loadImage(R.drawable.ypay_ic_arrow)
    }

    private fun showError() = with(binding) {
        ypayPlusCardSmallBackground.background = context.getCompatDrawable(
            R.drawable.ypay_box_main_container
        )
        ypayPlusCardSmallContainerSubtitle.visibility = View.VISIBLE
        ypayPlusCardSmallSubtitle.visibility = View.VISIBLE
        ypayPlusCardSmallSubtitle.text = context.getString(StringsR.string.ypay_something_wrong)
        // Error uses the negative text color, while NeedOpen and Unavailable use the default 500
        // color.
        ypayPlusCardSmallSubtitle.setTextColor(context.getColor(R.color.ypay_text_negative))
        ypayPlusCardSmallSubtitleIco.visibility = View.VISIBLE

        ypayPlusCardSmallSubtitleIco.loadImage(R.drawable.ypay_ic_arrow)
    }

    private fun showUnavailable(sublineReasonText: String?) = with(binding) {
        ypayPlusCardSmallBackground.background = context.getCompatDrawable(
            R.drawable.ypay_box_main_container
        )
        ypayPlusCardSmallContainerSubtitle.visibility = View.VISIBLE
        // Unavailable hides the arrow icon that NeedOpen and Error show.
        ypayPlusCardSmallSubtitleIco.visibility = View.GONE
        // A null reason falls back to the generic unavailable string: Unavailable("Expired") shows
        // Expired as the subtitle.
        ypayPlusCardSmallSubtitle.text = sublineReasonText
            ?: context.getString(StringsR.string.ypay_card_unavailable)
        ypayPlusCardSmallSubtitle.setTextColor(context.getColor(R.color.ypay_default_500))
    }
}
