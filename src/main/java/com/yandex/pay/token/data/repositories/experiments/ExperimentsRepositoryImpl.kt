/*
 * Resolves experiment variants from internal config overlays and falls back to fixed defaults when
 * an overlay is null. Both values are read once when the repository is built, so later config
 * changes do not reach an existing instance.
 */
package com.yandex.pay.token.data.repositories.experiments

import com.yandex.pay.base.core.models.experiments.NfcExperiment
import com.yandex.pay.base.core.models.experiments.PaymentScreenExperiment
import com.yandex.pay.base.core.repositories.experiments.IExperimentsRepository
import com.yandex.pay.base.core.repositories.internalconfig.IInternalConfigRepository

internal class ExperimentsRepositoryImpl(
    internalConfigRepositoryImpl: IInternalConfigRepository,
) : IExperimentsRepository {

    private val paymentScreenExperiment: PaymentScreenExperiment =
        internalConfigRepositoryImpl.internalPaymentScreenExperimentOverlay
            ?: PaymentScreenExperiment.DEFAULT_VARIANT
    /**
     * With no NFC overlay set, NFC stays DISABLED.
     */
    override val nfcExperiment: NfcExperiment =
        internalConfigRepositoryImpl.internalCardNfcOverlay
            ?: NfcExperiment.DISABLED
}
