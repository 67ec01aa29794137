/*
 * Forwards analytics events to the IReporter, merging package and merchant parameters computed
 * once at construction with each event's own parameters and the current session and form ids. send
 * builds a fresh map for every event.
 */
package com.yandex.pay.token.data.metrica

import android.content.Context
import com.yandex.metrica.IReporter
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.metrica.MetricaParams
import com.yandex.pay.core.network.metrica.Event
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.network.session.FormIdHolder

internal class MetricaImpl(
    context: Context,
    merchantData: MerchantData,
    private val reporter: IReporter,
    private val sessionId: SessionId,
    private val formIdHolder: FormIdHolder,
) : Metrica() {

    private val environmentParams: Map<String, String>
    private val merchantParams: Map<String, String>

    /**
     * Both maps are derived once here, so every event sent later reuses the same package and
     * merchant values.
     */
    init {
        environmentParams = MetricaParams.environmentParams(
            packageName = context.applicationInfo.packageName
        )
        merchantParams = MetricaParams.merchantParams(
            merchantData = merchantData
        )
    }

    override fun send(event: Event) {
        // Later writes replace earlier keys, so the last source wins. For example, an event
        // parameter named session_id is overwritten by the real session id, and a merchant key is
        // overwritten by an environment key with the same name.
        buildMap {
            putAll(merchantParams)
            putAll(environmentParams)
            putAll(event.additionalParams)
            put("session_id", sessionId.value)
            put("description", event.description)
            // The form id is read from the holder on each send, so a form id set after
            // construction still reaches later events.
            putIfNotNull("form_id", formIdHolder.formId?.value)
        }.apply {
            reporter.reportEvent(event.name, this)
        }
    }
}
