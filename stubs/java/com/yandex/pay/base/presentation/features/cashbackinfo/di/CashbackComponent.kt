// Stand-in: the cashback screen's feature component (it hands out nothing).
package com.yandex.pay.base.presentation.features.cashbackinfo.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory

/** The cashback screen's component. */
internal interface CashbackComponent {
    interface Factory : IComponentFactory<CashbackComponent>
}
