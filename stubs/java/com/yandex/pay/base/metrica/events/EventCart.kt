// Stand-in: base of the cart, cashback and settings screens' events.
package com.yandex.pay.base.metrica.events

/** An event of the cart, cashback or settings screens. */
internal open class EventCart(name: String, description: String) : PayEvent(name = name, description = description)
