// Stand-in: turns the host's configuration into the session's.
package com.yandex.pay.token.data.config

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.api.MerchantName
import com.yandex.pay.base.api.MerchantUrl
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.token.YPayConfig

/** Turns a [YPayConfig] into the session's [BaseConfig]. */
internal class ConfigConverter {
    fun convert(config: YPayConfig): BaseConfig = BaseConfig(
        merchantData = MerchantData(
            MerchantId(config.merchantData.id),
            MerchantName(config.merchantData.name),
            config.merchantData.url?.let(::MerchantUrl),
        ),
        environment = Environment.valueOf(config.environment.name),
    )
}
