// Stand-in: the contact fields the merchant requires.
package com.yandex.pay.base.core.usecases.order

import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository

/** The contact fields the merchant requires. */
public class GetCurrentRequiredFieldsUseCase(private val repository: RequiredFieldsRepository) {
    public fun execute(): RequiredFields = repository.requiredFields
}
