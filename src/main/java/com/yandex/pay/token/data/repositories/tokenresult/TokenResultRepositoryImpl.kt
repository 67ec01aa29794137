/*
 * Holds the single outcome of a token payment flow in an atomic reference that starts at
 * Cancelled.
 */
package com.yandex.pay.token.data.repositories.tokenresult

import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository
import java.util.concurrent.atomic.AtomicReference

internal class TokenResultRepositoryImpl : ITokenResultRepository {

    /**
     * Starting at Cancelled means get returns Cancelled when no result was ever saved.
     */
    private val paymentResultRef = AtomicReference<YPayResult>(YPayResult.Cancelled)

    override fun get(): YPayResult {
        return paymentResultRef.get()
    }

    // Only the first result saved while still cancelled is kept.
    override fun save(value: YPayResult) {
        // compareAndSet compares by reference, so saving Cancelled itself leaves the slot open for
        // a later result.
        paymentResultRef.compareAndSet(YPayResult.Cancelled, value)
    }
}
