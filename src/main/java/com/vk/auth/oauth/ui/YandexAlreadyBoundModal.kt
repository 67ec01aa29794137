package com.vk.auth.oauth.ui

import com.vk.auth.common.R
import com.vk.auth.main.SignUpRouter
import com.vk.registration.funnels.RegistrationFunnel

/**
 * Представляет модальное окно о том, что аккаунт уже привязан к другому Yandex ID.
 */
internal fun yandexAlreadyBoundModal(router: SignUpRouter): AlreadyBoundModal {
    // The tag keeps this sheet apart from other AlreadyBoundModal instances. Only the title and
    // the positive-click funnel event are specific to Yandex.
    return AlreadyBoundModal(
        router = router,
        tag = "YandexVkIDAlreadyBound",
        titleId = R.string.vk_auth_id_already_bound_to_another_yandex_id_modal_title,
        statEvents = object : AlreadyBoundModal.StatEvents {
            override fun onPositiveButtonClick() {
                RegistrationFunnel.onYandexIdNewNumberClick()
            }
        }
    )
}
