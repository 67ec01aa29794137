// Stand-in: bases of the cart, cashback and settings screens' events, and the billing contact events.
package com.yandex.pay.base.metrica.events

/** An event of the cart, cashback or settings screens. */
internal open class EventCart(name: String, description: String) : PayEvent(name = name, description = description)

/** Billing contact events: which fields of the saved contact were filled (never their values). */
internal object EventBillingContact {
    /** A new contact was saved. */
    internal class Created(email: Boolean, name: Boolean, surname: Boolean, phone: Boolean) : PayEvent(
        name = "billing_contact_created",
        additionalParams = fields(email, name, surname, phone),
        description = "Создан платежный контакт",
    )

    /** A contact was changed. */
    internal class Edited(name: Boolean, surname: Boolean, phone: Boolean, email: Boolean) : PayEvent(
        name = "billing_contact_edited",
        additionalParams = fields(email, name, surname, phone),
        description = "Изменен платежный контакт",
    )

    private fun fields(email: Boolean, name: Boolean, surname: Boolean, phone: Boolean) = mapOf(
        "email" to "$email", "name" to "$name", "surname" to "$surname", "phone" to "$phone",
    )
}
