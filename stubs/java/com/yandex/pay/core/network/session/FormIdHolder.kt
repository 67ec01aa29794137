// Stand-in: the id of the payment form shown in a session.
package com.yandex.pay.core.network.session

import java.util.UUID

/** A payment form's id. */
public data class FormId(val value: String)

/** Makes payment form ids. */
public class FormIdGenerator {
    public fun generate(): FormId = FormId(UUID.randomUUID().toString())
}

/** Holds the id of the form shown in the session, null until one is shown. */
public class FormIdHolder(private val generator: FormIdGenerator) {
    public var formId: FormId? = null
        private set

    /** Gives the newly shown form an id. */
    public fun newForm(): FormId = generator.generate().also { formId = it }
}
