/*
 * Holds a session SQLite helper, an encryption manager and a stat interactor as private
 * properties, and defines no operations on them.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import com.vk.core.preference.crypto.EncryptionManager
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor

internal class SessionsDatabaseExtractor(
    private val dbHelper: SessionSQLiteHelper,
    private val encryptionManager: EncryptionManager,
    private val statInteractor: SessionStatInteractor
) {
}
