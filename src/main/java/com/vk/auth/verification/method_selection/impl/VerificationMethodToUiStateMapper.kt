/*
 * Turns one EcosystemVerificationMethod into the matching MethodSelectorItem.VerificationType
 * subtype shown in the method selector. map first picks a localized title and subtitle from string
 * resources. It then builds the per-type item, copying priority and timeout unchanged and taking
 * the drawable from getIconResId. All three `when` expressions in map list every
 * VerificationMethodTypes value with no else branch, so a new type must be added to each one
 * before this compiles. EMAIL, SMS and CALLRESET fill their subtitle from the method's info, while
 * the other types show the subtitle as it is.
 */
package com.vk.auth.verification.method_selection.impl

import android.content.Context
import androidx.annotation.DrawableRes
import com.vk.auth.common.R
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod

/**
 * The Context is used only for getString lookups, which are repeated on every map call.
 */
class VerificationMethodToUiStateMapper(private val context: Context) {

    /**
     * Builds a new item on each call, with no caching. The timeoutSeconds set here is the field
     * that MethodSelectorTimer lowers by one on each tick while it is positive.
     */
    fun map(externalModel: EcosystemVerificationMethod): MethodSelectorItem.VerificationType {
        // Chooses the title by type. CALLRESET reuses the SMS title, so the two types look the
        // same in the list.
        val title = when (externalModel.type) {
            VerificationMethodTypes.CODEGEN -> context.getString(R.string.vk_otp_method_selection_verification_methods_code_gen_title)
            VerificationMethodTypes.EMAIL -> context.getString(R.string.vk_otp_method_selection_verification_methods_email_title)
            VerificationMethodTypes.PASSKEY -> context.getString(R.string.vk_otp_method_selection_verification_methods_one_pass_title)
            VerificationMethodTypes.PASSWORD -> context.getString(R.string.vk_otp_method_selection_verification_methods_password_title)
            VerificationMethodTypes.PUSH -> context.getString(R.string.vk_otp_method_selection_verification_methods_push_title)
            VerificationMethodTypes.RESERVE_CODE -> context.getString(R.string.vk_otp_method_selection_verification_methods_reserve_codes_title)
            VerificationMethodTypes.SMS -> context.getString(R.string.vk_otp_method_selection_verification_methods_sms_title)
            VerificationMethodTypes.CALLRESET -> context.getString(R.string.vk_otp_method_selection_verification_methods_sms_title)
        }

        // CALLRESET again shares the SMS text. This subtitle becomes a String.format template in
        // the EMAIL, SMS and CALLRESET branches below.
        val subtitle = when (externalModel.type) {
            VerificationMethodTypes.CODEGEN -> context.getString(R.string.vk_otp_method_selection_verification_methods_code_gen_subtitle)
            VerificationMethodTypes.EMAIL -> context.getString(R.string.vk_otp_method_selection_verification_methods_email_subtitle)
            VerificationMethodTypes.PASSKEY -> context.getString(R.string.vk_otp_method_selection_verification_methods_one_pass_subtitle)
            VerificationMethodTypes.PASSWORD -> context.getString(R.string.vk_otp_method_selection_verification_methods_password_subtitle)
            VerificationMethodTypes.PUSH -> context.getString(R.string.vk_otp_method_selection_verification_methods_push_subtitle)
            VerificationMethodTypes.RESERVE_CODE -> context.getString(R.string.vk_otp_method_selection_verification_methods_reserve_codes_subtitle)
            VerificationMethodTypes.SMS -> context.getString(R.string.vk_otp_method_selection_verification_methods_sms_subtitle)
            VerificationMethodTypes.CALLRESET -> context.getString(R.string.vk_otp_method_selection_verification_methods_sms_subtitle)
        }

        // Each type gets its own subtype, so callers can tell methods apart by class. Priority and
        // timeout are passed through with no checks or clamping.
        return when (externalModel.type) {
            VerificationMethodTypes.CODEGEN -> {
                MethodSelectorItem.VerificationType.AppGeneratorType(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle,
                    iconResId = getIconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            }
            VerificationMethodTypes.EMAIL -> {
                // The subtitle is formatted with externalModel.info. If the template has no
                // placeholder, String.format ignores the extra argument and info does not appear.
                // A null info substituted for %s prints as "null".
                MethodSelectorItem.VerificationType.EmailType(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle.format(externalModel.info),
                    iconResId = getIconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            }
            VerificationMethodTypes.PASSKEY -> {
                MethodSelectorItem.VerificationType.PasskeyType(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle,
                    iconResId = getIconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            }
            VerificationMethodTypes.PASSWORD -> {
                MethodSelectorItem.VerificationType.PasswordType(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle,
                    iconResId = getIconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            }
            VerificationMethodTypes.PUSH -> {
                MethodSelectorItem.VerificationType.PushType(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle,
                    iconResId = getIconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            }
            VerificationMethodTypes.RESERVE_CODE -> {
                MethodSelectorItem.VerificationType.ReserveType(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle,
                    iconResId = getIconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            }
            // The SMS subtitle is filled from info just as EMAIL is, using the same formatting
            // rules.
            VerificationMethodTypes.SMS -> {
                MethodSelectorItem.VerificationType.Sms(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle.format(externalModel.info),
                    iconResId = getIconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            }
            // This branch gets the same title, formatted subtitle and icon as SMS; only the
            // CallReset class sets it apart from Sms.
            VerificationMethodTypes.CALLRESET -> {
                MethodSelectorItem.VerificationType.CallReset(
                    title = title,
                    priority = externalModel.priority,
                    info = subtitle.format(externalModel.info),
                    iconResId = getIconResId(externalModel.type),
                    timeoutSeconds = externalModel.timeout
                )
            }
        }
    }

    /**
     * Returns a drawable resource id for the type. Because the `when` has no else branch, every
     * type must be given an icon here.
     */
    @DrawableRes
    private fun getIconResId(
        type: VerificationMethodTypes
    ): Int = when (type) {
        VerificationMethodTypes.EMAIL -> R.drawable.vk_icon_mail_outline_28
        VerificationMethodTypes.PASSWORD -> R.drawable.vk_icon_key_outline_28
        VerificationMethodTypes.CODEGEN -> R.drawable.vk_icon_pincode_lock_outline_28
        VerificationMethodTypes.PASSKEY -> R.drawable.vk_icon_touch_id_outline_28
        VerificationMethodTypes.PUSH -> R.drawable.vk_icon_smartphone_outline_28
        VerificationMethodTypes.RESERVE_CODE -> R.drawable.vk_icon_article_outline_28
        // SMS and CALLRESET share the phone icon, in line with their shared title and subtitle.
        VerificationMethodTypes.SMS,
        VerificationMethodTypes.CALLRESET -> R.drawable.vk_icon_phone_outline_28
    }
}
