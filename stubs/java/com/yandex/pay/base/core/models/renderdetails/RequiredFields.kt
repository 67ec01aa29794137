// Stand-in: the contact fields the merchant requires (none are modelled here).
package com.yandex.pay.base.core.models.renderdetails

/** Contact fields a merchant requires. */
public class RequiredFields
