// Stand-in: the activity component's Dagger module of the activity's own objects.
package com.yandex.pay.token.di.activity

import android.content.Context
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.network.connectivity.NetworkConnection
import com.yandex.pay.core.network.connectivity.NetworkConnectionObserver
import com.yandex.pay.token.presentation.navigation.api.PaymentFeature
import com.yandex.pay.token.presentation.navigation.api.TokenOneButtonPaymentFeature
import dagger.Module
import dagger.Provides

/** The activity's connectivity watch and the payment flows the card input variants go on to. */
@Module
internal object ActivityContextModule {
    @Provides
    fun provideNetworkConnection(context: Context): NetworkConnection = NetworkConnection(context)

    @Provides
    fun provideNetworkConnectionObserver(context: Context, connection: NetworkConnection): NetworkConnectionObserver =
        NetworkConnectionObserver(context, connection)

    @Provides
    fun provideVariantScreensProvider(): IVariantScreensProvider = object : IVariantScreensProvider {
        override val oneButtonPaymentFlow: Class<out FeaturesGraph> = TokenOneButtonPaymentFeature::class.java

        override fun getPaymentFlow(): Class<out FeaturesGraph> = PaymentFeature::class.java
    }
}
