/*
 * Ends the token payment flow. finish reads the stored result, sends one analytics event chosen by
 * the result's type, and then closes the fullscreen flow with that same result. Any value that is
 * not cancelled, failure or success is reported as an auth event.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository

class TokenFinishHandler(
    private val router: FullscreenRouter,
    private val metrica: Metrica,
    private val resultRepository: ITokenResultRepository
) {
    fun finish() {
        val result = resultRepository.get()

        when (result) {
            is YPayResult.Cancelled -> metrica.send(PayEvent.PayCancel)
            is YPayResult.Failure -> metrica.send(PayEvent.PayFailure(result.errorMsg))
            is YPayResult.Success -> metrica.send(PayEvent.PaySuccess)
            else -> metrica.send(PayEvent.PayAuth)
        }

        router.finish(result)
    }
}
