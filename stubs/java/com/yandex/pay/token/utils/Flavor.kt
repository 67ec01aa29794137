// Stand-in: the SDK's build flavour.
package com.yandex.pay.token.utils

/** Whether this is the SDK's testing-stand flavour; the fragments here are the production one. */
internal fun isStageFlavor(): Boolean = false
