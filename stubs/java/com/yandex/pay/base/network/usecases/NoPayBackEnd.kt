// Stand-in: the message of the pay back end's stand-in calls' failures.
package com.yandex.pay.base.network.usecases

/** Failure message of every back-end call that was given no answer: there is no pay server here. */
public const val NO_PAY_BACK_END: String = "no pay back end"
