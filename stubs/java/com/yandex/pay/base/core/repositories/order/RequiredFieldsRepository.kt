// Stand-in: in-memory holder of the fields the merchant requires.
package com.yandex.pay.base.core.repositories.order

import com.yandex.pay.base.core.models.renderdetails.RequiredFields

/** Holds the contact fields the merchant requires. */
public open class RequiredFieldsRepository(public val requiredFields: RequiredFields)
