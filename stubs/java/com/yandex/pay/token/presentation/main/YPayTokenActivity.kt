// Stand-in: the payment activity that the pay contract starts. It hosts the token flow's screens
// (splash, sign-in, payment and the sheets) and returns the flow's result.
package com.yandex.pay.token.presentation.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.ComponentFactoryHolder
import com.yandex.pay.base.databinding.YpayActivityBinding
import com.yandex.pay.base.presentation.activity.insets.ActivityInsetsController
import com.yandex.pay.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.base.presentation.activity.localization.LocalizedActivity
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackBarController
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackBarViewModel
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorSettings
import com.yandex.pay.token.R
import com.yandex.pay.token.di.activity.ActivityComponent
import com.yandex.pay.token.di.activity.componentFactories
import com.yandex.pay.token.di.sdk.SdkComponentHolder
import com.yandex.pay.token.presentation.activity.intentparser.TokenConfigIntentParser
import com.yandex.pay.token.presentation.activity.intentparser.TokenDataIntentParser
import com.yandex.pay.token.presentation.activity.intentparser.TokenSessionKeyParser
import com.yandex.pay.token.presentation.navigation.TokenNavigator

/** The token flow's activity. */
internal class YPayTokenActivity : LocalizedActivity(), InsetsOwner, ComponentFactoryHolder {

    lateinit var activityComponent: ActivityComponent
        private set

    override lateinit var insetsController: ActivityInsetsController
        private set

    private val activityViewModel: YPayTokenActivityViewModel by viewModels {
        ViewModelSavedStateFactory(this, null, activityComponent.activityViewModelFactory)
    }

    private val networkSnackBarViewModel: NetworkSnackBarViewModel by viewModels {
        ViewModelSavedStateFactory(this, null, activityComponent.networkSnackBarViewModelFactory)
    }

    private lateinit var navigator: TokenNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        val config = TokenConfigIntentParser(this)
        val sessionComponent = SdkComponentHolder.getInstance(this).paymentSessionFacade
            .sessionComponent(TokenSessionKeyParser(this).getSessionKey(), config.getPayConfig(), config.getHiddenConfig())
        activityComponent = sessionComponent.activityComponentFactory().create(TokenDataIntentParser(this).getTokenData())
        super.onCreate(savedInstanceState)
        val binding = YpayActivityBinding.bind(layoutInflater.inflate(com.yandex.pay.base.R.layout.ypay_activity, null))
        setContentView(binding.root)
        insetsController = ActivityInsetsController(this, binding, lifecycleScope)
        lifecycle.addObserver(insetsController)
        lifecycle.addObserver(NetworkSnackBarController(this, binding, networkSnackBarViewModel))

        val host = supportFragmentManager.findFragmentById(binding.container.id) as? NavHostFragment
            ?: NavHostFragment().also { supportFragmentManager.beginTransaction().replace(binding.container.id, it).setPrimaryNavigationFragment(it).commitNow() }
        val navController = host.navController
        if (savedInstanceState == null) {
            val graph = navController.navInflater.inflate(R.navigation.ypay_token_graph)
            activityComponent.navigation().values.forEach { graph.addDestination(it.provideFeaturesGraph(navController)) }
            graph.setStartDestination(R.id.splash_graph)
            navController.setGraph(graph, null)
        }
        navigator = TokenNavigator(FullscreenNavigatorSettings({ this }, navController))
    }

    override fun onResume() {
        super.onResume()
        activityViewModel.attachNavigator(navigator)
    }

    override fun onPause() {
        activityViewModel.detachNavigator()
        super.onPause()
    }

    override fun <F : Any> componentFactory(factoryClass: Class<F>): F = factoryClass.cast(activityComponent.componentFactories()[factoryClass])
}
