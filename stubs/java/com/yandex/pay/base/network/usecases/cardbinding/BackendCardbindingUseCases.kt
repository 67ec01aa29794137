// Stand-in: the pay back end's cardbinding calls. There is no pay server here: a call answers a failure
// unless the stand-in was built with an answer (only tests do that).
package com.yandex.pay.base.network.usecases.cardbinding

/** The back end's call behind CheckCardBindingUseCase. */
public class BackendCheckCardBindingUseCase

/** The back end's call behind EncryptCardDataUseCase. */
public class BackendEncryptCardDataUseCase

/** The back end's call behind NewCardBindingUseCase. */
public class BackendNewCardBindingUseCase

/** The back end's call behind SyncCardUseCase. */
public class BackendSyncCardUseCase

/** The back end's call behind VerifyCardBindingUseCase. */
public class BackendVerifyCardBindingUseCase
