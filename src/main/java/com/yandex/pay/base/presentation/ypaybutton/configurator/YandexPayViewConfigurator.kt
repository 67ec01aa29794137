/*
 * Configures the views of one pay button binding from a size, a color scheme, a language and a
 * button state. A call to render first stores the scheme and language in fields, then binds the
 * plus points, then hands the state to the subclass's render method for that size, and finally
 * recolors text and loader. The protected binding helpers are the building blocks the subclasses
 * call from those size-specific methods. Every helper that picks a drawable, color or string reads
 * the stored fields, so it gives correct results only during or after render.
 */
package com.yandex.pay.base.presentation.ypaybutton.configurator

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FloatRange
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.yandex.pay.base.api.YPayButtonColorScheme
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.databinding.YpayViewPayButtonBinding
import com.yandex.pay.base.presentation.views.payment.format.CardDetailsFormatter
import com.yandex.pay.base.presentation.ypaybutton.contract.YPayButtonState
import com.yandex.pay.base.presentation.ypaybutton.contract.YandexPayButtonSizeRange
import com.yandex.pay.base.presentation.ypaybutton.plus.YandexPlusPointsView
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.core.design.extensions.getDimension
import com.yandex.pay.core.design.extensions.getResizedDrawable
import com.yandex.pay.core.design.extensions.getStringWithLocale
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.extensions.isDarkMode
import com.yandex.pay.strings.LanguageCode

/**
 * Subclasses choose which views show and how they are sized for each size range; this base class
 * owns the field state, the shared view setup and the final color pass.
 */
@SuppressLint("RestrictedApi")
internal abstract class YandexPayViewConfigurator(
    protected val binding: YpayViewPayButtonBinding
) {
    /**
     * These defaults apply only until the first render call overwrites all three.
     */
    private var size: YandexPayButtonSizeRange = YandexPayButtonSizeRange.MIN
    private var colorScheme = YPayButtonColorScheme.SYSTEM
    private var languageCode = LanguageCode.EN

    fun render(
        size: YandexPayButtonSizeRange,
        colorScheme: YPayButtonColorScheme,
        languageCode: LanguageCode,
        state: YPayButtonState
    ) {
        // The fields must be assigned before the size dispatch, because the subclass renders reach
        // isButtonDarkColorScheme and languageCode through the helpers.
        this.size = size
        this.colorScheme = colorScheme
        this.languageCode = languageCode

        // Plus points are bound for every size, before the subclass render, and independently of
        // the show flags.
        bindPlusPoints(size, state)

        when (size) {
            YandexPayButtonSizeRange.MIN -> renderMin(state)
            YandexPayButtonSizeRange.SMALL -> renderSmall(state)
            YandexPayButtonSizeRange.MEDIUM -> renderMedium(state)
            YandexPayButtonSizeRange.LARGE -> renderLarge(state)
            YandexPayButtonSizeRange.MAX -> renderMax(state)
        }

        // Runs last so that text and error colors win over any color that a text appearance
        // applied during the subclass render.
        applyColorScheme()
    }

    protected abstract fun renderMin(state: YPayButtonState)

    protected abstract fun renderSmall(state: YPayButtonState)

    protected abstract fun renderMedium(state: YPayButtonState)

    protected abstract fun renderLarge(state: YPayButtonState)

    protected abstract fun renderMax(state: YPayButtonState)

    /**
     * String used by setPersonalizedText when no logo size is given.
     */
    protected abstract val personalizedTextRes: Int

    /**
     * String used by setPersonalizedText when a logo size is given, so the logo is drawn beside
     * the text.
     */
    protected abstract val personalizedTextWithIconRes: Int

    protected val context: Context
        get() = binding.root.context

    /**
     * Every flag except clickable defaults to false, so any view not named in a call is hidden; a
     * call with no arguments hides all of them but leaves the root clickable. The divider flag
     * controls ypayText and the bankIcon flag controls ypayCardNumber.
     */
    protected fun YpayViewPayButtonBinding.show(
        logo: Boolean = false,
        divider: Boolean = false,
        bankIcon: Boolean = false,
        avatar: Boolean = false,
        progress: Boolean = false,
        error: Boolean = false,
        clickable: Boolean = true,
    ) {
        this.ypayLogo.isVisible = logo
        this.ypayText.isVisible = divider
        this.ypayCardNumber.isVisible = bankIcon
        this.ypayAvatar.isVisible = avatar
        processLoaderVisibility(progress)
        this.ypayErrorText.isVisible = error
        root.isClickable = clickable
    }

    private fun YpayViewPayButtonBinding.processLoaderVisibility(
        isVisible: Boolean,
    ) {
        ypayLoader.isVisible = isVisible
    }

    /**
     * Sizes the logo as fractions of its constraint area, taken from the enum, and caps the width
     * at a fixed dimension.
     */
    private fun setYPayLogoWidth(logo: ImageView, yPayLogoSize: YPayLogoSize) {
        (logo.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintPercentWidth = yPayLogoSize.logoPercentWidth
            matchConstraintPercentHeight = yPayLogoSize.logoPercentHeight
            matchConstraintMaxWidth =
                context.resources
                    .getDimension(R.dimen.ypay_logo_width_max_width_with_percent)
                    .toInt()
        }.let {
            // Reassigning layoutParams makes the view request a new layout for the changed
            // constraints.
            logo.layoutParams = it
        }
    }

    /**
     * A null logoMarginStart centers the logo between both parent edges; any other value pins it
     * to the start at that margin and clears the end constraint.
     */
    protected fun YpayViewPayButtonBinding.setYPayLogo(
        @DimenRes logoMarginStart: Int?,
        logoSize: YPayLogoSize,
    ) {
        val ypayLogo = ypayLogo
        // Without a start margin the logo is centered, otherwise it is aligned to the start
        (ypayLogo.layoutParams as ConstraintLayout.LayoutParams).apply {
            if (logoMarginStart == null) {
                startToStart = binding.root.id
                endToEnd = binding.root.id
                marginStart = 0
            } else {
                startToStart = binding.root.id
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                marginStart = ypayLogo.context.getDimension(logoMarginStart).toInt()
            }
        }.also {
            // The icon depends on both language and scheme. setYPayLogoWidth edits and reassigns
            // this same params object, so its percent values are kept when the object is assigned
            // again below.
            ypayLogo.setImageDrawable(ypayLogo.context.getCompatDrawable(getYPayIcon()))
            setYPayLogoWidth(ypayLogo, logoSize)
            ypayLogo.layoutParams = it
        }
    }

    protected fun YpayViewPayButtonBinding.setCardNumber(
        card: UserCard?,
        @StyleRes textAppearanceRes: Int,
        @DimenRes contentPadding: Int,
        iconSize: BankIconSize,
    ) {
        // A null card returns before any view is touched, so the card view keeps whatever it
        // showed before.
        if (card == null) return

        // Keeps at most the last four characters; "123456" becomes "3456", and a shorter string is
        // kept whole.
        val last4Digits = card.last4Digits.takeLast(4)
        val image =
            CardDetailsFormatter.getCardNetworkImage(card.cardNetwork, isButtonDarkColorScheme)
        val resizedImage =
            context.getResizedDrawable(
                image,
                iconSize.widthRes,
                iconSize.heightRes
            )

        ypayCardNumber.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.marginEnd = context.getDimension(contentPadding).toInt()
            }
            text = last4Digits
            setCompoundDrawables(resizedImage, null, null, null)
            TextViewCompat.setTextAppearance(this, textAppearanceRes)
            // The color is set after the text appearance so that any color in that style does not
            // override the scheme color.
            setTextColor(
                ResourcesCompat.getColor(
                    this.context.resources,
                    getTextColorRes(),
                    this.context.theme
                )
            )
            background = this.context.getCompatDrawable(subTitleBackgroundRes)
        }
    }

    protected fun YpayViewPayButtonBinding.setPersonalizedText(
        logoSize: YPayLogoSize?,
        @StyleRes textAppearanceRes: Int,
    ) {
        // Both side anchors go to the parent and the anchors relative to sibling views are
        // cleared, which centers the text across the button.
        ypayText.apply {
            (ypayText.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = binding.root.id
                endToEnd = binding.root.id
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToStart = ConstraintLayout.LayoutParams.UNSET
            }.let {
                ypayText.layoutParams = it
            }
            TextViewCompat.setTextAppearance(this, textAppearanceRes)

            if (logoSize != null) {
                // The logo is placed as the right-hand compound drawable, sized by the logo enum's
                // dimensions.
                val resizeText = this.context.getResizedDrawable(
                    getYPayIcon(),
                    logoSize.widthRes,
                    logoSize.heightRes
                )
                text = this.context.getStringWithLocale(languageCode, personalizedTextWithIconRes)
                setCompoundDrawables(null, null, resizeText, null)
            } else {
                text = this.context.getStringWithLocale(languageCode, personalizedTextRes)
                // Clearing the drawables removes a logo left over from an earlier personalized
                // render.
                setCompoundDrawables(null, null, null, null)
            }
        }
    }

    /**
     * The avatar is made square with avatarSize as both sides, and the avatarMarginStart dimension
     * is applied as its end margin.
     */
    protected fun YpayViewPayButtonBinding.setAvatar(
        avatar: Drawable,
        @DimenRes avatarSize: Int,
        @DimenRes avatarMarginStart: Int,
    ) {
        ypayAvatar.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = context.getDimension(avatarSize).toInt()
                width = context.getDimension(avatarSize).toInt()
                marginEnd = context.getDimension(avatarMarginStart).toInt()
            }
            setImageDrawable(avatar)
        }
    }

    protected fun YpayViewPayButtonBinding.setErrorMessage(
        @StringRes armorMessage: Int,
        @StyleRes textAppearanceRes: Int,
    ) {
        // Only the style and the localized text are set here; the color comes from
        // applyColorScheme at the end of render.
        TextViewCompat.setTextAppearance(ypayErrorText, textAppearanceRes)
        ypayErrorText.text = context.getStringWithLocale(languageCode, armorMessage)
    }

    private fun bindPlusPoints(
        size: YandexPayButtonSizeRange,
        state: YPayButtonState,
    ) {
        // The plus view is hidden unless a cashback value exists and the button state is
        // PERSONALIZED; otherwise the value is shown at the plus size derived from the button
        // size.
        val plusText = binding.ypayPlusText
        val cashback = state.buttonCashback
        if (cashback != null && state.buttonState == YPayButtonState.ButtonState.PERSONALIZED) plusText.setPlusPoints(cashback.value, YandexPlusPointsView.Size.from(size)) else binding.ypayPlusText.hide()
    }

    @ColorRes
    private fun getTextColorRes(): Int {
        // A dark scheme takes white text and a light scheme takes black, so the text contrasts
        // with the button background.
        return if (isButtonDarkColorScheme) {
            R.color.ypay_static_white
        } else {
            R.color.ypay_static_black
        }
    }

    @ColorRes
    private fun getLoaderColorRes(): Int {
        // Uses the same white or black choice as the text color, applied to the loader.
        return if (isButtonDarkColorScheme) {
            R.color.ypay_static_white
        } else {
            R.color.ypay_static_black
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun getYPayIconRu(): Int {
        return if (isButtonDarkColorScheme) {
            R.drawable.ypay_ic_logo_dark_theme_ru
        } else {
            R.drawable.ypay_ic_logo_light_theme_ru
        }
    }

    private fun getYPayIconEn(): Int {
        return if (isButtonDarkColorScheme) {
            R.drawable.ypay_ic_logo_dark_theme_en
        } else {
            R.drawable.ypay_ic_logo_light_theme_en
        }
    }

    /**
     * Chooses by language first and then by scheme; for example, RU with a dark scheme gives the
     * dark-theme RU logo.
     */
    private fun getYPayIcon(): Int {
        return when (languageCode) {
            LanguageCode.RU -> getYPayIconRu()
            LanguageCode.EN -> getYPayIconEn()
        }
    }

    /**
     * LIGHT and DARK are fixed, while SYSTEM reads the context's night mode each time it is
     * evaluated, so a configuration change shows up at the next render.
     */
    private val isButtonDarkColorScheme: Boolean
        get() = when (colorScheme) {
            YPayButtonColorScheme.LIGHT -> false
            YPayButtonColorScheme.DARK -> true
            YPayButtonColorScheme.SYSTEM -> context.resources.isDarkMode()
        }

    private fun applyColorScheme() {
        binding.ypayText.setTextColor(
            ResourcesCompat.getColor(
                context.resources,
                getTextColorRes(),
                context.theme
            )
        )
        binding.ypayErrorText.setTextColor(
            ResourcesCompat.getColor(
                context.resources,
                getTextColorRes(),
                context.theme
            )
        )
        // SRC_IN tints the loader background with the scheme color.
        binding.ypayLoader.backgroundTintMode = PorterDuff.Mode.SRC_IN
        binding.ypayLoader.backgroundTintList = ColorStateList.valueOf(
            ResourcesCompat.getColor(context.resources, getLoaderColorRes(), context.theme)
        )
    }

    /**
     * Holds the height and width dimension resources used to resize the card network image in
     * setCardNumber.
     */
    protected enum class BankIconSize(
        @DimenRes internal val heightRes: Int,
        @DimenRes internal val widthRes: Int,
    ) {
        SMALL(
            R.dimen.ypay_bank_icon_height_small,
            R.dimen.ypay_bank_icon_width_small
        ),
        MEDIUM(
            R.dimen.ypay_bank_icon_height_medium,
            R.dimen.ypay_bank_icon_width_medium
        ),
        LARGE(
            R.dimen.ypay_bank_icon_height_large,
            R.dimen.ypay_bank_icon_width_large
        )
    }

    /**
     * The percent values are fractions of the logo's constraint area; for example, MIN gives the
     * logo 52% of the width and 75% of the height, with the width still capped by
     * setYPayLogoWidth.
     */
    protected enum class YPayLogoSize(
        @DimenRes internal val heightRes: Int,
        @DimenRes internal val widthRes: Int,
        @FloatRange(from = 0.0, to = 1.0) internal val logoPercentWidth: Float,
        @FloatRange(from = 0.0, to = 1.0) internal val logoPercentHeight: Float,
    ) {
        MIN(
            R.dimen.ypay_logo_height_min,
            R.dimen.ypay_logo_width_min,
            logoPercentWidth = 0.52f,
            logoPercentHeight = 0.75f
        ),
        SMALL(
            R.dimen.ypay_logo_height_small,
            R.dimen.ypay_logo_width_small,
            logoPercentWidth = 0.35f,
            logoPercentHeight = 0.53f
        ),
        MEDIUM(
            R.dimen.ypay_logo_height_medium,
            R.dimen.ypay_logo_width_medium,
            logoPercentWidth = 0.25f,
            logoPercentHeight = 0.38f
        ),
        LARGE(
            R.dimen.ypay_logo_height_large,
            R.dimen.ypay_logo_width_large,
            logoPercentWidth = 0.23f,
            logoPercentHeight = 0.43f
        ),
        MAX(
            R.dimen.ypay_logo_height_max,
            R.dimen.ypay_logo_width_max,
            logoPercentWidth = 0.28f,
            logoPercentHeight = 0.5f
        )
    }

    /**
     * The card number's background follows the same dark or light choice as the text color, so the
     * two stay matched.
     */
    private val subTitleBackgroundRes: Int
        get() = if (isButtonDarkColorScheme) {
            R.drawable.ypay_pay_button_card_number_background_dark
        } else {
            R.drawable.ypay_pay_button_card_number_background_light
        }
}
