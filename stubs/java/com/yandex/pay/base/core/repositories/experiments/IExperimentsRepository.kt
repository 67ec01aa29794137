// Stand-in: the session's experiment variants.
package com.yandex.pay.base.core.repositories.experiments

import com.yandex.pay.base.core.models.experiments.NfcExperiment

/** The session's experiment variants. */
public interface IExperimentsRepository {
    public val nfcExperiment: NfcExperiment
}
