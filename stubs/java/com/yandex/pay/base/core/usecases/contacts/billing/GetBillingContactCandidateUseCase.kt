// Stand-in: the saved contact to pay with; without a pay account there is none, unless a test sets
// [GetBillingContactCandidateUseCase.contact].
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.base.core.models.contacts.Contact

/** The saved contact to pay with, null when there is none. */
public class GetBillingContactCandidateUseCase(private val contact: Contact? = null) {
    public suspend fun execute(params: Unit): Contact? = contact

    public companion object {
        /** The session's saved contact; only a test sets one. */
        @Volatile
        @JvmStatic
        public var contact: Contact? = null
    }
}
