// Stand-in: the cart screen's feature component: it hands out the order.
package com.yandex.pay.base.presentation.features.cart.impl.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.token.TokenData

/** The cart screen's component. */
internal interface CartComponent {
    val tokenData: TokenData

    interface Factory : IComponentFactory<CartComponent>
}
