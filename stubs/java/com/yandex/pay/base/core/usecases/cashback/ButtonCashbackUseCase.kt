// Stand-in: the plus points shown on the pay button; without a pay account there are none, unless
// a test sets [ButtonCashbackUseCase.cashback].
package com.yandex.pay.base.core.usecases.cashback

import com.yandex.pay.base.architecture.usecases.FlowUseCase
import com.yandex.pay.base.core.models.cashback.ButtonCashback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The plus points shown on the pay button. */
public class ButtonCashbackUseCase(private val cashback: ButtonCashback? = null) : FlowUseCase<Result<ButtonCashback?>> {
    override fun execute(): Flow<Result<ButtonCashback?>> = flowOf(Result.success(cashback))

    public companion object {
        /** The session's plus points; only a test sets some. */
        @Volatile
        @JvmStatic
        public var cashback: ButtonCashback? = null
    }
}
