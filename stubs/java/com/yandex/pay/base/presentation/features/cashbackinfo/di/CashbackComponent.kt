// Stand-in: the cashback screen's feature component: it hands out the plus points' use case.
package com.yandex.pay.base.presentation.features.cashbackinfo.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase

/** The cashback screen's component. */
internal interface CashbackComponent {
    val buttonCashbackUseCase: ButtonCashbackUseCase

    interface Factory : IComponentFactory<CashbackComponent>
}
