/*
 * Read access to sessions; the authorized list keeps only Authorized entries from getSessions, in
 * their order.
 */
package com.vk.superapp.sessionmanagment.api.domain.repository

import com.vk.superapp.sessionmanagment.api.domain.Session

interface SessionReadOnlyRepository {

    fun getSessions(): List<Session>

    fun getAuthorizedSessions(): List<Session.Authorized> {
        return getSessions().mapNotNull { it as? Session.Authorized }
    }
}
