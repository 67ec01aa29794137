/*
 * Configures an AlreadyBoundModal for the Google case with its own tag and title and the default
 * message. The positive click logs a registration funnel event.
 */
package com.vk.auth.oauth.ui

import com.vk.auth.common.R
import com.vk.auth.main.SignUpRouter
import com.vk.registration.funnels.RegistrationFunnel

internal fun googleAlreadyBoundModal(router: SignUpRouter): AlreadyBoundModal = AlreadyBoundModal(
    router,
    tag = "GoogleVkIDAlreadyBound",
    titleId = R.string.vk_auth_id_already_bound_to_another_google_id_modal_title,
    statEvents = object : AlreadyBoundModal.StatEvents {
        override fun onPositiveButtonClick() {
            RegistrationFunnel.onGoogleIdNewNumberClick()
        }
    }
)
