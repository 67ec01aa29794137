// Stand-in: marker types of the payment list's items.
package com.yandex.pay.core.widgets.payments.contracts

/** An item of the payment methods list. */
public interface BasePaymentContract

/** An item of the payment methods carousel. */
public interface CarouselContract
