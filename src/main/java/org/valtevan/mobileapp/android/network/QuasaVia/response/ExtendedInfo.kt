package org.valtevan.mobileapp.android.network.QuasaVia.response

/**
 * Has no properties; two instances are equal only when identical.
 */
class ExtendedInfo
