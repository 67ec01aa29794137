/*
 * Dagger subcomponent at button scope that exposes a ButtonStoreHost and is built through its
 * factory from a coroutine scope the caller supplies.
 */
package com.yandex.pay.token.di.paybutton

import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonStoreHost
import dagger.BindsInstance
import dagger.Subcomponent
import kotlinx.coroutines.CoroutineScope

@ButtonScope
@Subcomponent
internal interface PayButtonComponent {

    val buttonStoreHost: ButtonStoreHost

    @Subcomponent.Factory
    interface Factory {

        /**
         * The scope is bound as an instance, so button-scoped bindings can launch work in it.
         */
        fun create(
            @BindsInstance
            buttonCoroutineScope: CoroutineScope,
        ): PayButtonComponent
    }
}
