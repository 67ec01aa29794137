// Stand-in: the cart screen's feature component (it hands out nothing).
package com.yandex.pay.base.presentation.features.cart.impl.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory

/** The cart screen's component. */
internal interface CartComponent {
    interface Factory : IComponentFactory<CartComponent>
}
