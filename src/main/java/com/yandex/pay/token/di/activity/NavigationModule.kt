/*
 * Supplies the activity's fullscreen and bottom sheet routing. Each router implementation is
 * created once per activity scope from the shared coroutine scopes and the feature destination
 * map. It is then handed out under two interfaces: as a NavigatorHolder for code that attaches a
 * navigator, and as a Router for code that navigates. Because the impl providers are scoped, both
 * interfaces of one kind resolve to the same object within an activity.
 */
package com.yandex.pay.token.di.activity

import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouterImpl
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import dagger.Module
import dagger.Provides

@Module
internal class NavigationModule {

    /**
     * The destination map is the FeaturesGraph-keyed binding also exposed by
     * ActivityComponent.navigation(), and both routers receive that same binding.
     */
    @Provides
    @ActivityScope
    fun provideFullscreenRouterImpl(
        coroutineScopes: CoroutineScopes,
        destination: @JvmSuppressWildcards Map<Class<out FeaturesGraph>, FeaturesGraph>,
    ): FullscreenRouterImpl {
        return FullscreenRouterImpl(
            scopes = coroutineScopes,
            destination = destination,
        )
    }

    @Provides
    @ActivityScope
    fun provideBottomSheetRouterImpl(
        coroutineScopes: CoroutineScopes,
        destination: @JvmSuppressWildcards Map<Class<out FeaturesGraph>, FeaturesGraph>,
    ): BottomSheetRouterImpl {
        return BottomSheetRouterImpl(
            scopes = coroutineScopes,
            destination = destination,
        )
    }

    /**
     * Returning the scoped impl rather than building a new one makes this holder and the
     * BottomSheetRouter the same instance.
     */
    @Provides
    @ActivityScope
    fun provideBottomSheetNavigatorHolder(impl: BottomSheetRouterImpl): NavigatorHolder<BottomSheetNavigator> = impl

    @Provides
    @ActivityScope
    fun provideBottomSheetRouter(impl: BottomSheetRouterImpl): BottomSheetRouter = impl

    /**
     * The fullscreen side follows the same pairing: this holder and the FullscreenRouter below are
     * one FullscreenRouterImpl.
     */
    @Provides
    @ActivityScope
    fun provideFullscreenNavigatorHolder(impl: FullscreenRouterImpl): NavigatorHolder<FullscreenNavigator> = impl

    @Provides
    @ActivityScope
    fun provideFullscreenRouter(impl: FullscreenRouterImpl): FullscreenRouter = impl
}
