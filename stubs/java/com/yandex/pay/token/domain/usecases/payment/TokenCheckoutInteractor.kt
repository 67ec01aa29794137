// Stand-in: the pay service's checkout (billing). There is no pay server here: the payment is
// declined unless a test sets [TokenCheckoutInteractor.answer] (or builds the interactor with another).
package com.yandex.pay.token.domain.usecases.payment

import com.yandex.pay.base.core.models.paytoken.TokenCheckoutState
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Pays the order: InProgress, then the result, which it keeps; a paid order ends the flow. */
public class TokenCheckoutInteractor @JvmOverloads constructor(
    private val resultRepository: ITokenResultRepository,
    private val finishHandler: TokenFinishHandler,
    private val answer: () -> YPayResult = { YPayResult.Failure(DECLINED) },
) {
    public fun process(): Flow<TokenCheckoutState> = flow {
        emit(TokenCheckoutState.InProgress)
        val result = answer()
        resultRepository.save(result)
        when (result) {
            is YPayResult.Success -> {
                emit(TokenCheckoutState.Success)
                finishHandler.finish()
            }
            is YPayResult.Failure -> emit(TokenCheckoutState.Error(result.errorMsg))
            YPayResult.Cancelled -> emit(TokenCheckoutState.NotStart)
        }
    }

    public companion object {
        /** The pay service's answer to the session's checkouts; only a test sets another than the refusal. */
        @Volatile
        @JvmStatic
        public var answer: YPayResult = YPayResult.Failure(DECLINED)

        /** The stand-in pay service's refusal. */
        public const val DECLINED = "payment declined"
    }
}
