package org.valtevan.mobileapp.android.network.QuasaVia.response

/**
 * What the gateway adds to a charge: the amount charged, in roubles.
 */
class ExtendedInfo(val amount: Float)
