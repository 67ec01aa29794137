/*
 * Keeps an encrypted preferences store and a session stat interactor as private constructor
 * properties, and defines no behavior on them.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import com.vk.core.preference.crypto.SafeEncryptedPreferences
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor

internal class AuthorizedSessionsPrefStorage(
    private val encryptedPreferences: SafeEncryptedPreferences,
    private val statInteractor: SessionStatInteractor
) {
}
