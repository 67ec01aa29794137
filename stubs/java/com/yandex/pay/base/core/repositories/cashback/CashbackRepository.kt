// Stand-in: in-memory holder of the order's cashback.
package com.yandex.pay.base.core.repositories.cashback

import com.yandex.pay.base.core.models.cashback.Cashback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the order's cashback, null while unknown. */
public open class CashbackRepository {
    private val mutableState = MutableStateFlow<Cashback?>(null)
    public val state: StateFlow<Cashback?> = mutableState
}
