/*
 * Provides a session repository that holds nothing: reading sessions only logs the call and
 * returns an empty list.
 */
package com.vk.superapp.sessionmanagment.impl.data.repository

import com.vk.log.L
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionReadOnlyRepository
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionWriteOnlyRepository

internal class EmptyRepository : SessionReadOnlyRepository, SessionWriteOnlyRepository {
    override fun getSessions(): List<Session> {
        L.i("EmptySessionsRepository.getSessions")
        return emptyList()
    }
}
