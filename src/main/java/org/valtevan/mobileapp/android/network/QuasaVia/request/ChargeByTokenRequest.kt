/*
 * Gson writes property names as JSON keys, and by default it leaves out null InvoiceId or
 * Description.
 */
package org.valtevan.mobileapp.android.network.QuasaVia.request

data class ChargeByTokenRequest(
    val Amount: Int,
    val Currency: String,
    val AccountId: String,
    val Token: String,
    var InvoiceId: String?,
    var Description: String?,
    val IpAddress: String,
    val Email: String,
    val JsonData: Map<String, Any?>?
)
