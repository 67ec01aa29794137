/*
 * User details repository implementation that passes null to its base constructor.
 */
package com.yandex.pay.base.data.repositories.user

import com.yandex.pay.base.core.repositories.user.UserDetailsRepository

internal class UserDetailsRepositoryImpl : UserDetailsRepository(null)
