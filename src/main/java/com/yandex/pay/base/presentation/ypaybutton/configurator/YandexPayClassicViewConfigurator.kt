/*
 * Draws the classic style of the pay button into a view binding, with one render method for each
 * size from min to max. Each method switches on the button state. Loading shows the progress
 * indicator, and message shows an error text whose string and text style depend on the size.
 * Personalized is drawn inline for min and handed to a per-size helper for the others, which then
 * switches on the kind of user information. Each branch first calls binding.show with flags for
 * the parts to display, then configures those parts. All of them work on the one binding passed to
 * the base class.
 */
package com.yandex.pay.base.presentation.ypaybutton.configurator

import com.yandex.pay.base.databinding.YpayViewPayButtonBinding
import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonUserInformation
import com.yandex.pay.base.presentation.ypaybutton.contract.YPayButtonState
import com.yandex.pay.base.presentation.ypaybutton.contract.cardOrNull
import com.yandex.pay.core.design.R
import com.yandex.pay.strings.R as StringsR

/**
 * Size-specific configurator for the classic look; every render method writes into the binding
 * inherited from YandexPayViewConfigurator.
 */
internal class YandexPayClassicViewConfigurator(
    binding: YpayViewPayButtonBinding
) : YandexPayViewConfigurator(binding) {
    /**
     * Overrides that pick the classic title strings, a plain one and one with an icon; neither is
     * read inside this class.
     */
    override val personalizedTextRes: Int = StringsR.string.ypay_classic_button_title
    override val personalizedTextWithIconRes: Int = StringsR.string.ypay_classic_button_title_with_icon

    /**
     * Smallest size. In the personalized state it shows only the logo and ignores
     * state.userInformation, so no avatar, card or text appears at this size. States not listed
     * fall to else and leave the binding as it was.
     */
    override fun renderMin(state: YPayButtonState) {
        when (state.buttonState) {
            YPayButtonState.ButtonState.LOADING -> {
                // Every loading and message branch in this class passes clickable = false, so the
                // button is set not clickable while it shows progress or an error.
                binding.show(progress = true, clickable = false)
            }

            YPayButtonState.ButtonState.MESSAGE -> {
                binding.show(error = true, clickable = false)
                // Only the min size uses the short error string; small uses the full string with
                // the same XXS appearance.
                binding.setErrorMessage(
                    armorMessage = StringsR.string.ypay_button_error_message_short,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_XXS
                )
            }

            YPayButtonState.ButtonState.PERSONALIZED -> {
                binding.show(logo = true)
                // Min is the only place that passes null for logoMarginStart, while the other
                // sizes pass a grid dimension.
                binding.setYPayLogo(
                    logoMarginStart = null,
                    logoSize = YPayLogoSize.MIN
                )
            }

            else -> Unit
        }
    }

    /**
     * Small size: loading and message work as in the other sizes, and personalized depends on the
     * user information.
     */
    override fun renderSmall(state: YPayButtonState) {
        when (state.buttonState) {
            YPayButtonState.ButtonState.LOADING -> {
                binding.show(progress = true, clickable = false)
            }

            YPayButtonState.ButtonState.MESSAGE -> {
                binding.show(error = true, clickable = false)
                binding.setErrorMessage(
                    armorMessage = StringsR.string.ypay_button_error_message,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_XXS
                )
            }

            // The user information is read only in the personalized state, so it is ignored while
            // loading or showing a message.
            YPayButtonState.ButtonState.PERSONALIZED -> renderSmallUserInfo(state.userInformation)
            else -> Unit
        }
    }

    /**
     * Small is the only size whose avatar and card branches skip the divider and the personalized
     * text and show just the logo with the extra item. The when covers NoPersonalized, OnlyAvatar,
     * OnlyCard and Personalized with no else, so a new ButtonUserInformation variant needs a
     * branch in each helper.
     */
    private fun renderSmallUserInfo(userInformation: ButtonUserInformation) {
        when (userInformation) {
            is ButtonUserInformation.NoPersonalized -> {
                binding.show(divider = true)
                // No separate logo is configured here, so the logo size goes to
                // setPersonalizedText. Branches that call setYPayLogo pass null here instead.
                binding.setPersonalizedText(
                    logoSize = YPayLogoSize.SMALL,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_S_Medium
                )
            }
            is ButtonUserInformation.OnlyAvatar -> {
                binding.show(logo = true, avatar = true)
                binding.setYPayLogo(
                    logoSize = YPayLogoSize.SMALL,
                    logoMarginStart = R.dimen.ypay_grid_12
                )
                // The avatar dimension does not grow with the button: small uses the medium avatar
                // size while medium uses the small one. Large and max use their own sizes.
                binding.setAvatar(
                    avatar = userInformation.avatar,
                    avatarSize = R.dimen.ypay_avatar_size_medium,
                    avatarMarginStart = R.dimen.ypay_grid_12
                )
            }
            is ButtonUserInformation.OnlyCard,
            is ButtonUserInformation.Personalized -> {
                binding.show(logo = true, bankIcon = true)
                binding.setYPayLogo(
                    logoSize = YPayLogoSize.SMALL,
                    logoMarginStart = R.dimen.ypay_grid_12
                )
                binding.setCardNumber(
                    card = userInformation.cardOrNull(),
                    textAppearanceRes = R.style.YPayTextAppearance_Text_XS_Medium,
                    contentPadding = R.dimen.ypay_grid_12,
                    iconSize = BankIconSize.SMALL
                )
            }
        }
    }

    /**
     * Medium size: its error text uses the S appearance, one step up from the XXS used by min and
     * small.
     */
    override fun renderMedium(state: YPayButtonState) {
        when (state.buttonState) {
            YPayButtonState.ButtonState.LOADING -> {
                binding.show(progress = true, clickable = false)
            }

            YPayButtonState.ButtonState.MESSAGE -> {
                binding.show(error = true, clickable = false)
                binding.setErrorMessage(
                    armorMessage = StringsR.string.ypay_button_error_message,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_S
                )
            }

            YPayButtonState.ButtonState.PERSONALIZED -> renderMediumUserInfo(state.userInformation)
            else -> Unit
        }
    }

    /**
     * From medium upward, the avatar and card branches also show the divider and personalized text
     * between the logo and the extra item.
     */
    private fun renderMediumUserInfo(userInformation: ButtonUserInformation) {
        when (userInformation) {
            is ButtonUserInformation.NoPersonalized -> {
                binding.show(divider = true)
                binding.setPersonalizedText(
                    logoSize = YPayLogoSize.MEDIUM,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_M_Medium
                )
            }
            is ButtonUserInformation.OnlyAvatar -> {
                binding.show(logo = true, divider = true, avatar = true)
                binding.setYPayLogo(
                    logoSize = YPayLogoSize.MEDIUM,
                    logoMarginStart = R.dimen.ypay_grid_12
                )
                // logoSize is null because the logo was already sized by setYPayLogo above.
                binding.setPersonalizedText(
                    logoSize = null,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_S_Medium
                )
                binding.setAvatar(
                    avatar = userInformation.avatar,
                    avatarSize = R.dimen.ypay_avatar_size_small,
                    avatarMarginStart = R.dimen.ypay_grid_12
                )
            }
            is ButtonUserInformation.OnlyCard,
            is ButtonUserInformation.Personalized -> {
                // The card branch shows the bank icon in place of the avatar. Its number uses the
                // same XS appearance as the personalized text at this size.
                binding.show(logo = true, divider = true, bankIcon = true)
                binding.setYPayLogo(
                    logoSize = YPayLogoSize.MEDIUM,
                    logoMarginStart = R.dimen.ypay_grid_12
                )
                binding.setPersonalizedText(
                    logoSize = null,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_XS_Medium
                )
                binding.setCardNumber(
                    card = userInformation.cardOrNull(),
                    textAppearanceRes = R.style.YPayTextAppearance_Text_XS_Medium,
                    contentPadding = R.dimen.ypay_grid_12,
                    iconSize = BankIconSize.SMALL
                )
            }
        }
    }

    /**
     * Large size: its error text uses L_Medium, the same as max.
     */
    override fun renderLarge(state: YPayButtonState) {
        when (state.buttonState) {
            YPayButtonState.ButtonState.LOADING -> {
                binding.show(progress = true, clickable = false)
            }

            YPayButtonState.ButtonState.MESSAGE -> {
                binding.show(error = true, clickable = false)
                binding.setErrorMessage(
                    armorMessage = StringsR.string.ypay_button_error_message,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_L_Medium
                )
            }

            YPayButtonState.ButtonState.PERSONALIZED -> renderLargeUserInfo(state.userInformation)
            else -> Unit
        }
    }

    /**
     * Large keeps grid_12 margins like small and medium, but uses the LARGE logo.
     */
    private fun renderLargeUserInfo(userInformation: ButtonUserInformation) {
        when (userInformation) {
            is ButtonUserInformation.NoPersonalized -> {
                binding.show(divider = true)
                binding.setPersonalizedText(
                    logoSize = YPayLogoSize.LARGE,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_M_Medium
                )
            }
            is ButtonUserInformation.OnlyAvatar -> {
                binding.show(logo = true, divider = true, avatar = true)
                binding.setYPayLogo(
                    logoSize = YPayLogoSize.LARGE,
                    logoMarginStart = R.dimen.ypay_grid_12
                )
                // At large size the personalized text uses M_Medium in every branch.
                binding.setPersonalizedText(
                    logoSize = null,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_M_Medium
                )
                binding.setAvatar(
                    avatar = userInformation.avatar,
                    avatarSize = R.dimen.ypay_avatar_size_large,
                    avatarMarginStart = R.dimen.ypay_grid_12
                )
            }
            is ButtonUserInformation.OnlyCard,
            is ButtonUserInformation.Personalized -> {
                binding.show(logo = true, divider = true, bankIcon = true)
                binding.setYPayLogo(
                    logoSize = YPayLogoSize.LARGE,
                    logoMarginStart = R.dimen.ypay_grid_12
                )
                binding.setPersonalizedText(
                    logoSize = null,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_M_Medium
                )
                // Compared with medium, the card number moves up to S_Medium and the bank icon to
                // MEDIUM, while the padding stays at grid_12.
                binding.setCardNumber(
                    card = userInformation.cardOrNull(),
                    textAppearanceRes = R.style.YPayTextAppearance_Text_S_Medium,
                    contentPadding = R.dimen.ypay_grid_12,
                    iconSize = BankIconSize.MEDIUM
                )
            }
        }
    }

    /**
     * Max size: the loading and message branches match large. Only the personalized layout
     * differs.
     */
    override fun renderMax(state: YPayButtonState) {
        when (state.buttonState) {
            YPayButtonState.ButtonState.LOADING -> {
                binding.show(progress = true, clickable = false)
            }

            YPayButtonState.ButtonState.MESSAGE -> {
                binding.show(error = true, clickable = false)
                binding.setErrorMessage(
                    armorMessage = StringsR.string.ypay_button_error_message,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_L_Medium
                )
            }

            YPayButtonState.ButtonState.PERSONALIZED -> renderMaxUserInfo(state.userInformation)
            else -> Unit
        }
    }

    /**
     * Max is the only size that uses grid_16 for the logo margin, avatar margin and card padding;
     * all other sizes use grid_12.
     */
    private fun renderMaxUserInfo(userInformation: ButtonUserInformation) {
        when (userInformation) {
            is ButtonUserInformation.NoPersonalized -> {
                binding.show(divider = true)
                binding.setPersonalizedText(
                    logoSize = YPayLogoSize.MAX,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_L_Medium
                )
            }
            is ButtonUserInformation.OnlyAvatar -> {
                binding.show(logo = true, divider = true, avatar = true)
                binding.setYPayLogo(
                    logoSize = YPayLogoSize.MAX,
                    logoMarginStart = R.dimen.ypay_grid_16
                )
                binding.setPersonalizedText(
                    logoSize = null,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_L_Medium
                )
                // Uses the max avatar size, the largest in the progression from small to max used
                // by the helpers.
                binding.setAvatar(
                    avatar = userInformation.avatar,
                    avatarSize = R.dimen.ypay_avatar_size_max,
                    avatarMarginStart = R.dimen.ypay_grid_16
                )
            }
            is ButtonUserInformation.OnlyCard,
            is ButtonUserInformation.Personalized -> {
                binding.show(logo = true, divider = true, bankIcon = true)
                binding.setYPayLogo(
                    logoSize = YPayLogoSize.MAX,
                    logoMarginStart = R.dimen.ypay_grid_16
                )
                binding.setPersonalizedText(
                    logoSize = null,
                    textAppearanceRes = R.style.YPayTextAppearance_Text_L_Medium
                )
                // Max uses the LARGE bank icon and M_Medium card text, the largest used in this
                // class. The padding is grid_16, matching the logo margin above.
                binding.setCardNumber(
                    card = userInformation.cardOrNull(),
                    textAppearanceRes = R.style.YPayTextAppearance_Text_M_Medium,
                    contentPadding = R.dimen.ypay_grid_16,
                    iconSize = BankIconSize.LARGE
                )
            }
        }
    }
}
