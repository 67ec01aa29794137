/*
 * Has no properties, so Gson serialises it as an empty JSON object.
 */
package org.valtevan.mobileapp.android.network.QuasaVia.request

class ChargeRequest constructor()
