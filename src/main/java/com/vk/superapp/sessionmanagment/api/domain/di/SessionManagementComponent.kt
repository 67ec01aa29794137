/*
 * Declares the application-permanent DI component that exposes the session stat interactor,
 * together with a no-op stub component and a factory returning that stub.
 */
package com.vk.superapp.sessionmanagment.api.domain.di

import com.vk.di.component.ApplicationPermanentDiComponent
import com.vk.di.component.factory.DiComponentFactory
import com.vk.di.component.factory.DiComponentProvider
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor

interface SessionManagementComponent : ApplicationPermanentDiComponent {

    val statInteractor: SessionStatInteractor

    companion object {
        /**
         * Any error report sent through this component is dropped.
         */
        val STUB = object : SessionManagementComponent {
            // A new no-op interactor on every access
            override val statInteractor: SessionStatInteractor
                get() = object : SessionStatInteractor {
                    override fun sendError(params: Map<String, String>) = Unit
                }
        }

        val STUB_FACTORY = object : DiComponentFactory<SessionManagementComponent> {
            // The provider is ignored, so every created component is the one shared STUB.
            override fun createComponent(provider: DiComponentProvider) = STUB
        }
    }
}
