/*
 * Repository implementation whose base class is constructed with a default RequiredFields value.
 */
package com.yandex.pay.base.data.repositories.order

import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository

internal class RequiredFieldsRepositoryImpl : RequiredFieldsRepository(requiredFields = RequiredFields())
