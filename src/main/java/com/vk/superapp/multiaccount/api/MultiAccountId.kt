/*
 * Exposes the current multi-account identifier and a callback-based initialiser; STUB reports
 * EMPTY data, and its initIfNeed returns without calling either callback.
 */
package com.vk.superapp.multiaccount.api

interface MultiAccountId {

    val value: MultiAccountIdData

    fun initIfNeed(onSuccess: (MultiAccountIdData) -> Unit, onError: (Throwable) -> Unit)

    companion object {
        val STUB: MultiAccountId = object : MultiAccountId {
            override val value: MultiAccountIdData = MultiAccountIdData.EMPTY

            override fun initIfNeed(
                onSuccess: (MultiAccountIdData) -> Unit,
                onError: (Throwable) -> Unit
            ) = Unit

        }
    }
}
