/*
 * Exposes a SessionDataSource through the read-only and write-only repository interfaces. Reading
 * sessions goes straight to the data source, with no caching or filtering here.
 */
package com.vk.superapp.sessionmanagment.impl.data.repository

import com.vk.api.sdk.utils.SecureInfoStripper
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionReadOnlyRepository
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionWriteOnlyRepository
import com.vk.superapp.sessionmanagment.impl.data.source.SessionDataSource
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Abstraction layer for [SessionDataSource] implementations.
 * Exposed through the [SessionReadOnlyRepository] and [SessionWriteOnlyRepository] interfaces.
 */
internal class SessionRepositoryImpl(
    private val dataSource: SessionDataSource
) : SessionReadOnlyRepository, SessionWriteOnlyRepository {

    /**
     * Copy-on-write lists let threads iterate over entries while others add or remove them,
     * without extra locking.
     */
    private val listeners = CopyOnWriteArrayList<Any>()
    private val observers = CopyOnWriteArrayList<Any>()
    private val secureInfoStripper by lazy { SecureInfoStripper() }

    override fun getSessions() = dataSource.getSessions()
}
