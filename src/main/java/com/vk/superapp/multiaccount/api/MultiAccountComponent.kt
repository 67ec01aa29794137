/*
 * Declares the application-lifetime DI component that provides multi-account analytics, plus a
 * stub factory.
 */
package com.vk.superapp.multiaccount.api

import com.vk.di.component.ApplicationPermanentDiComponent
import com.vk.di.component.factory.DiComponentFactory

interface MultiAccountComponent : ApplicationPermanentDiComponent {

    val analytics: MultiAccountAnalytics

    companion object {

        /**
         * The getter also builds a new factory on each access, and its lambda reads STUB, so every
         * component it creates is a distinct object.
         */
        val STUB_FACTORY: DiComponentFactory<MultiAccountComponent>
            get() = DiComponentFactory<MultiAccountComponent> { STUB }

        // A new stub component is built on every access.
        private val STUB: MultiAccountComponent
            get() = object : MultiAccountComponent {
                private val router: MultiAccountRouter = MultiAccountRouter.STUB
                private val repository: MultiAccountRepository = MultiAccountRepository.STUB
                override val analytics: MultiAccountAnalytics = MultiAccountAnalytics.STUB
            }
    }
}
