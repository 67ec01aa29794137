/*
 * Shows a rounded, clipped button with a title and a formatted order price, and switches its
 * clickability, shimmer foreground and shadow to match a MainButtonStateView.State. The title is
 * read from the MainButton styleable attribute at construction and can be replaced later. update
 * applies a new state only when it differs from the stored one, and routes it through updateState,
 * which sets the click flags and foreground first and then the shadow. The elevation last set by
 * callers is kept in _elevation so ENABLED and LOADING can restore the shadow after DISABLED has
 * removed it.
 */
package com.yandex.pay.base.presentation.views.buttons

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.databinding.YpayViewMainButtonWithPriceBinding
import com.yandex.pay.base.presentation.views.extentions.dpF
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.currentLocale
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.core.design.extensions.setTextOrHide
import com.yandex.pay.core.design.format.PriceFormatter
import java.util.Currency

internal class MainButtonWithPrice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = YpayViewMainButtonWithPriceBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Caller-requested elevation, kept apart from the view's live elevation because setShadow
     * calls super.setElevation directly, so a DISABLED state showing no shadow does not overwrite
     * it.
     */
    private var _elevation = elevation
    /**
     * Starts as DISABLED and init applies it, so a new button is not enabled until update(ENABLED)
     * is called.
     */
    private var state = MainButtonStateView.State.DISABLED
    /**
     * Empty when the attribute is absent; later assignments touch the title view only when the
     * value actually changes.
     */
    var title = extractTitleString(attrs)
        set(value) {
            if (field != value) {
                field = value
                binding.title.text = value
            }
        }

    init {
        background = getCompatDrawable(R.drawable.ypay_bg_main_button)

        binding.title.text = title
        // Applied directly because update would return early for the state already stored.
        updateState(state)

        // Clips drawing to the rounded outline from MainButtonOutlineProvider, so content stays
        // inside the corners.
        clipToOutline = true
        outlineProvider = MainButtonOutlineProvider()
    }

    /**
     * Applies the new elevation at once, even while DISABLED, and records it so the next state
     * change reapplies it.
     */
    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        _elevation = elevation
    }

    /**
     * currencyCode.toString() must be a code java.util.Currency knows, otherwise getInstance
     * throws; the amount is formatted for the context's current locale.
     */
    fun setOrderSum(orderSum: String, currencyCode: CurrencyCode) {
        val currency = Currency.getInstance(currencyCode.toString())
        binding.price.setTextOrHide(PriceFormatter.format(currency, context.currentLocale, orderSum))
    }

    /**
     * Repeated states are ignored, so calling with LOADING again does not recreate and restart the
     * shimmer.
     */
    fun update(state: MainButtonStateView.State) {
        if (this.state == state) return
        updateState(state)
        this.state = state
    }

    private fun updateState(state: MainButtonStateView.State) {
        when (state) {
            MainButtonStateView.State.ENABLED -> setEnabled()
            MainButtonStateView.State.DISABLED -> setDisabled()
            MainButtonStateView.State.LOADING -> setLoading()
        }
        setElevatedEffectsForState(state)
        this.state = state
    }

    private fun setEnabled() {
        isEnabled = true
        isClickable = true
        foreground = null
    }

    private fun setDisabled() {
        isEnabled = false
        isClickable = false
        foreground = null
    }

    /**
     * isEnabled is left unchanged, so LOADING after DISABLED stays disabled and LOADING after
     * ENABLED stays enabled but unclickable; if create returns null the foreground is cleared and
     * nothing starts.
     */
    private fun setLoading() {
        isClickable = false

        AnimatedVectorDrawableCompat
            .create(context, R.drawable.ypay_bg_button_shimmer)
            .also { foreground = it }
            ?.start()
    }

    @Suppress("MagicNumber")
    private fun setElevatedEffectsForState(state: MainButtonStateView.State) {
        // LOADING keeps the same brand-coloured shadow as ENABLED; DISABLED drops the elevation to
        // zero with the secondary text colour.
        when (state) {
            MainButtonStateView.State.ENABLED,
            MainButtonStateView.State.LOADING -> {
                setShadow(_elevation, R.color.ypay_static_brand)
            }
            MainButtonStateView.State.DISABLED -> {
                setShadow(0.dpF(), R.color.ypay_text_secondary)
            }
        }
    }

    private fun setShadow(elevation: Float, @ColorRes shadeColor: Int) {
        // Shadow colours need API 28; below it every state change sets the elevation to zero, so
        // _elevation has no lasting effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            super.setElevation(elevation)
            outlineAmbientShadowColor = context.getColor(shadeColor)
            outlineSpotShadowColor = context.getColor(shadeColor)
        } else {
            super.setElevation(0f)
        }
    }

    /**
     * The typed array is recycled in finally even when reading the title fails.
     */
    private fun extractTitleString(attrs: AttributeSet?): String {
        return context.obtainStyledAttributes(
            attrs,
            R.styleable.MainButton,
            0,
            0,
        ).run {
            try {
                getString(R.styleable.MainButton_title).orEmpty()
            } finally {
                recycle()
            }
        }
    }

    /**
     * Rounded rectangle covering the whole view; the corner radius is read once, when init creates
     * the provider.
     */
    private inner class MainButtonOutlineProvider : ViewOutlineProvider() {
        private val cornerRadius: Int =
            context.resources.getDimensionPixelSize(R.dimen.ypay_button_corner_radius)

        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
        }
    }
}
