// Stand-in: whether the card form offers reading the card by NFC.
package com.yandex.pay.base.core.usecases.nfc

import com.yandex.pay.base.core.models.experiments.NfcExperiment
import com.yandex.pay.base.core.repositories.experiments.IExperimentsRepository

/** Whether the card form offers NFC reading: only when the experiment enables it. */
public class IsNfcSupportedAndRequiredUseCase(private val experiments: IExperimentsRepository) {
    public fun execute(): Boolean = experiments.nfcExperiment == NfcExperiment.ENABLED
}
