// Stand-in: experiment variants forced by the SDK's internal configuration.
package com.yandex.pay.base.core.repositories.internalconfig

import com.yandex.pay.base.core.models.experiments.NfcExperiment
import com.yandex.pay.base.core.models.experiments.PaymentScreenExperiment

/** Experiment variants forced by configuration, null when not forced. */
public interface IInternalConfigRepository {
    public val internalPaymentScreenExperimentOverlay: PaymentScreenExperiment?
    public val internalCardNfcOverlay: NfcExperiment?
}
