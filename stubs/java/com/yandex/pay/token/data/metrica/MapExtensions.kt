// Stand-in: puts a metrica parameter only when it has a value.
package com.yandex.pay.token.data.metrica

internal fun MutableMap<String, String>.putIfNotNull(key: String, value: String?) {
    if (value != null) put(key, value)
}
