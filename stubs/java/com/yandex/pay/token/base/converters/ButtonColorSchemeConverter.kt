// Stand-in: maps the public button colour scheme to the base one.
package com.yandex.pay.token.base.converters

import com.yandex.pay.base.api.YPayButtonColorScheme as BaseColorScheme
import com.yandex.pay.token.YPayButtonColorScheme

/** The base colour scheme of the same name. */
internal fun YPayButtonColorScheme.toBaseButtonColorScheme(): BaseColorScheme = BaseColorScheme.valueOf(name)
