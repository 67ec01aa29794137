// Stand-in: the pay back end's contact calls. There is no pay server here: a call answers a failure
// unless the stand-in was built with an answer (only tests do that).
package com.yandex.pay.base.network.usecases.contact

/** The back end's call behind CreateContactUseCase. */
public class BackendCreateContactUseCase

/** The back end's call behind DeleteContactUseCase. */
public class BackendDeleteContactUseCase

/** The back end's call behind GetContactsUseCase. */
public class BackendGetContactsUseCase

/** The back end's call behind MapContactChangesErrorUseCase. */
public class BackendMapContactChangesErrorUseCase

/** The back end's call behind UpdateContactUseCase. */
public class BackendUpdateContactUseCase
