/*
 * Shows a rounded white card holding a gradient label about plus points, with an icon drawn inside
 * the text. setPlusPoints picks a short or full string by size, puts an image span over its
 * "{icon}" placeholder and applies a gradient chosen by the same size. A text watcher added during
 * construction makes the card's visibility follow whether the label has text. A count below one or
 * a missing icon leads to hide() instead, and the label text is left unchanged.
 */
package com.yandex.pay.base.presentation.ypaybutton.plus

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.yandex.pay.base.databinding.YpayViewPlusPointsBinding
import com.yandex.pay.base.presentation.views.UiConstants
import com.yandex.pay.base.presentation.ypaybutton.contract.YandexPayButtonSizeRange
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.extensions.setGradientText
import com.yandex.pay.strings.R as StringsR

/**
 * Represent Yandex plus view label.
 */
internal class YandexPlusPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Uses the two-argument binding inflate with this card as parent, so the inflated views become
     * the card's own children.
     */
    private val binding = YpayViewPlusPointsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size here;
     * a null drawable makes setPlusPoints call hide().
     */
    private val plusIcon = getCompatDrawable(R.drawable.ypay_ic_plus_11)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    private var plusPoints = 0
    private var size: Size = Size.LARGE

    init {
        clipToPadding = true
        radius = resources.getDimension(R.dimen.ypay_plus_points_view_radius)
        elevation = resources.getDimension(R.dimen.ypay_plus_points_view_elevation)

        setContentPadding(
            resources.getDimension(R.dimen.ypay_plus_points_view_horizontal_padding).toInt(),
            resources.getDimension(R.dimen.ypay_plus_points_view_vertical_padding).toInt(),
            resources.getDimension(R.dimen.ypay_plus_points_view_horizontal_padding).toInt(),
            resources.getDimension(R.dimen.ypay_plus_points_view_vertical_padding).toInt(),
        )

        setCardBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.ypay_static_white,
                context.theme,
            ),
        )

        // Registered during init so that every later change of the label text, including the first
        // one from setPlusPoints, updates the card's visibility.
        hideYandexPlusCardIfNoPlusPoints()
    }

    /**
     * Shows the plus points label, or hides the view when there are no points.
     * @param plusPoints - number of plus points to show
     * @param size - represent size Yandex Pay button
     */
    fun setPlusPoints(plusPoints: Int, size: Size) {
        this.plusPoints = plusPoints
        this.size = size

        // Zero and negative counts skip building the text and go straight to hide().
        if (plusPoints >= 1) {
            if(plusIcon != null) {
                binding.plusText.setGradientText(
                    createSpannablePlusText(
                        plusPoints = plusPoints,
                        size = size,
                        image = plusIcon,
                    ),
                    when (size) {
                        Size.SHORT -> UiConstants.PLUS_GRADIENT_COLORS_SHORT
                        Size.LARGE -> UiConstants.PLUS_GRADIENT_COLORS
                    },
                )

                // Asks for a new measure pass, since a different string or gradient can change the
                // label's width.
                binding.plusText.requestLayout()
            } else {
                hide()
            }
        } else {
            hide()
        }

    }

    enum class Size {
        SHORT,
        LARGE,
        ;

        companion object {

            /**
             * MEDIUM and wider map to LARGE, which selects the full string and the plain gradient;
             * MIN and SMALL map to SHORT, which selects the short string and its gradient.
             */
            fun from(size: YandexPayButtonSizeRange): Size = when (size) {
                YandexPayButtonSizeRange.MAX, YandexPayButtonSizeRange.LARGE, YandexPayButtonSizeRange.MEDIUM -> LARGE
                YandexPayButtonSizeRange.MIN, YandexPayButtonSizeRange.SMALL -> SHORT
            }
        }
    }

    private fun createSpannablePlusText(
        plusPoints: Int,
        size: Size,
        image: Drawable,
    ): SpannableString {
        // Both string resources must contain this placeholder, because the span is placed over
        // exactly these six characters.
        val imageTagText = "{icon}"
        val span = ImageSpan(
            image, DynamicDrawableSpan.ALIGN_BASELINE
        )

        val textWithImage = when (size) {
            Size.SHORT -> resources.getString(StringsR.string.ypay_plus_points_refund_short, plusPoints)
            Size.LARGE -> resources.getString(StringsR.string.ypay_plus_points_refund_full, plusPoints)
        }

        val inputString = textWithImage
        // Without the placeholder, indexOf returns -1 and setSpan rejects the negative start
        // index.
        val startIndexOfLink = inputString.indexOf(imageTagText)
        val spannable = SpannableString(inputString)
        // For example, a text that starts with the placeholder gets a span from 0 to 6, so the
        // icon is drawn in place of those six characters.
        spannable.setSpan(
            span,
            startIndexOfLink,
            startIndexOfLink + imageTagText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        return spannable
    }

    private fun hideYandexPlusCardIfNoPlusPoints() {
        with(binding.plusText) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Null or empty text sets GONE, so the card takes no layout space; any other
                    // text sets it visible again.
                    this@YandexPlusPointsView.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
        }
    }
}
