// Stand-in: the saved contact to pay with; without a pay account there is none.
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.base.core.models.contacts.Contact

/** The saved contact to pay with, null when there is none. */
public class GetBillingContactCandidateUseCase(private val contact: Contact? = null) {
    public suspend fun execute(params: Unit): Contact? = contact
}
