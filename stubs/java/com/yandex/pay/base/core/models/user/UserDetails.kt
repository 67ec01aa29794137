// Stand-in: the signed-in user's details.
package com.yandex.pay.base.core.models.user

/** The signed-in user's details. */
public class UserDetails
