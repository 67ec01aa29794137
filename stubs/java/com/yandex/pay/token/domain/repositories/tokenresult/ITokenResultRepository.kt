// Stand-in: holds the token flow's result.
package com.yandex.pay.token.domain.repositories.tokenresult

import com.yandex.pay.token.YPayResult

/** Holds the token flow's result until the flow ends. */
public interface ITokenResultRepository {
    public fun get(): YPayResult

    public fun save(value: YPayResult)
}
