package com.vk.superapp.sessionmanagment.impl.data.source

import com.vk.superapp.sessionmanagment.api.domain.Session

/**
 * Secured data source for Sessions.
 */
internal interface SessionDataSource {

    /**
     * SessionDataSourceImpl blocks here until its warm-up latch is released.
     */
    fun getSessions(): List<Session>
}
