// Stand-in: the contact fields the merchant requires.
package com.yandex.pay.base.core.models.renderdetails

/** Contact fields a merchant requires: by default an e-mail for the receipt. */
public class RequiredFields(
    public val isEmailRequired: Boolean = true,
    public val isPhoneRequired: Boolean = false,
)
