// Stand-in: variants of the pay screens' experiments.
package com.yandex.pay.base.core.models.experiments

/** Whether cards can be read by NFC. */
public enum class NfcExperiment { DISABLED, ENABLED }

/** Variant of the payment screen. */
public enum class PaymentScreenExperiment { DEFAULT_VARIANT }
