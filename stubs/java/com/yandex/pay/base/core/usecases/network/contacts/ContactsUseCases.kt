// Stand-in: the pay SDK's contacts use cases; each wraps its back-end call (see base.network.usecases).
package com.yandex.pay.base.core.usecases.network.contacts

import com.yandex.pay.base.network.usecases.contact.BackendCreateContactUseCase
import com.yandex.pay.base.network.usecases.contact.BackendDeleteContactUseCase
import com.yandex.pay.base.network.usecases.contact.BackendGetContactsUseCase
import com.yandex.pay.base.network.usecases.contact.BackendMapContactChangesErrorUseCase
import com.yandex.pay.base.network.usecases.contact.BackendUpdateContactUseCase

/** CreateContact use case over its back-end call. */
public class CreateContactUseCase(private val backendUseCase: BackendCreateContactUseCase)

/** DeleteContact use case over its back-end call. */
public class DeleteContactUseCase(private val backendUseCase: BackendDeleteContactUseCase)

/** GetContacts use case over its back-end call. */
public class GetContactsUseCase(private val backendUseCase: BackendGetContactsUseCase)

/** MapRemoteContactChangesError use case over its back-end call. */
public class MapRemoteContactChangesErrorUseCase(private val backendUseCase: BackendMapContactChangesErrorUseCase)

/** UpdateContact use case over its back-end call. */
public class UpdateContactUseCase(private val backendUseCase: BackendUpdateContactUseCase)
