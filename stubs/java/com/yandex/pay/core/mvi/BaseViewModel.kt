// Stand-in: the pay SDK's screen view-model base: a ViewModel that owns a store and a router.
package com.yandex.pay.core.mvi

import androidx.lifecycle.ViewModel
import com.yandex.pay.core.mvi.components.Store
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.StoreHost
import com.yandex.pay.core.mvi.components.store
import com.yandex.pay.core.navigation.Router

/** A screen's view model: its store starts at [initialState]; back goes through [router]. */
public abstract class BaseViewModel<S, E>(
    initialState: S,
    storeConfig: StoreConfig,
    router: Router,
) : ViewModel(), StoreHost<S, E> {

    public open val router: Router = router

    override val store: Store<S, E> = store(initialState, storeConfig)

    public open fun onBackPressed() {
        router.goBack()
    }
}
