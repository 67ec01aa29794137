/*
 * Gson reads private fields by reflection, so both values are still sent.
 */
package org.valtevan.mobileapp.android.network.QuasaVia.request

import java.math.BigInteger

data class ThreeDSRequest(private var TransactionId: BigInteger, private var PaRes: String) {
}
