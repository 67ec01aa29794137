/*
 * Holds the text shown on the passkey check screen: a start state with only a title and subtitle,
 * and two error states that also carry labels for a retry button and an alternative-action button.
 * The fragment turns these string resource ids into text and uses the state type to decide whether
 * the buttons appear.
 */
package com.vk.auth.passkey

import androidx.annotation.StringRes
import com.vk.auth.common.R
import com.vk.stat.sak.scheme.SchemeStatSak

sealed class PasskeyCheckContentState(
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int,
    private val statsScreen: SchemeStatSak.EventScreen
) {
    object StartFlow : PasskeyCheckContentState(
        titleResId = R.string.vk_passkey_auth_by_passkey,
        subtitleResId = R.string.vk_passkey_auth_by_passkey_hint,
        statsScreen = SchemeStatSak.EventScreen.OTHER,
    )

    /**
     * Only Error subtypes supply button labels, and the fragment shows both buttons exactly when
     * the state is an Error.
     */
    sealed class Error(
        @StringRes titleResId: Int,
        @StringRes subtitleResId: Int,
        @StringRes val retryButtonTextId: Int,
        @StringRes val alternativeButtonTextId: Int,
        statsScreen: SchemeStatSak.EventScreen
    ) : PasskeyCheckContentState(
        titleResId = titleResId,
        subtitleResId = subtitleResId,
        statsScreen = statsScreen,
    ) {

        object OnlyPasskeyAuthAvailable : Error(
            titleResId = R.string.vk_passkey_failed_auth,
            subtitleResId = R.string.vk_passkey_failed_passkey_only_auth_description,
            retryButtonTextId = R.string.vk_passkey_try_again,
            alternativeButtonTextId = R.string.vk_passkey_restore_account,
            statsScreen = SchemeStatSak.EventScreen.OTHER
        )

        /**
         * This state shares its title and retry label with OnlyPasskeyAuthAvailable and differs
         * only in subtitle and alternative-button text.
         */
        object AlternativeAuthAvailable : Error(
            titleResId = R.string.vk_passkey_failed_auth,
            subtitleResId = R.string.vk_passkey_failed_passkey_otp_auth_description,
            retryButtonTextId = R.string.vk_passkey_try_again,
            alternativeButtonTextId = R.string.vk_passkey_ayth_by_alternative_way,
            statsScreen = SchemeStatSak.EventScreen.OTHER
        )
    }
}
