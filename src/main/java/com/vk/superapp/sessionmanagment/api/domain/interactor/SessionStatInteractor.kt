/*
 * Reports session errors as string key-value parameters; STUB discards every report.
 */
package com.vk.superapp.sessionmanagment.api.domain.interactor

interface SessionStatInteractor {
    fun sendError(params: Map<String, String>)

    companion object {
        val STUB = object : SessionStatInteractor {
            override fun sendError(params: Map<String, String>) = Unit
        }
    }
}
