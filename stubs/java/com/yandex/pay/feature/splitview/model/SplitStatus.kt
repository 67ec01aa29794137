// Stand-in: status of a split plan's payment, the key of a plan's colours.
package com.yandex.pay.feature.splitview.model

/** Status of a split plan's payment. */
internal enum class SplitStatus
