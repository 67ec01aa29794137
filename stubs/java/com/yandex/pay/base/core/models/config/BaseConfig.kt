// Stand-in: the payment session's configuration as the screens read it.
package com.yandex.pay.base.core.models.config

import android.os.Parcelable
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.core.network.models.environment.Environment
import kotlinx.parcelize.Parcelize

/** The merchant and the pay service environment of a session. */
@Parcelize
public data class BaseConfig(val merchantData: MerchantData, val environment: Environment) : Parcelable
