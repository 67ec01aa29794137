/*
 * Keeps the anonymous shared preferences as its own property and passes the other three
 * constructor arguments on to a database extractor.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.SharedPreferences
import com.vk.core.preference.crypto.EncryptionManager
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor

internal class SessionsExtractor(
    dbHelper: SessionSQLiteHelper,
    encryptionManager: EncryptionManager,
    statInteractor: SessionStatInteractor,
    private val anonymousPrefs: SharedPreferences
) {
    /**
     * The helper, encryption manager and stat interactor are stored only inside this extractor,
     * which is built once at construction.
     */
    private val databaseExtractor = SessionsDatabaseExtractor(
        dbHelper = dbHelper,
        encryptionManager = encryptionManager,
        statInteractor = statInteractor
    )
}
