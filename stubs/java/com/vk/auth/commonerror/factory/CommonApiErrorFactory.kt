// Stand-in for the VK SDK's error-UI factory contract.
package com.vk.auth.commonerror.factory

import com.vk.auth.commonerror.strategy.CommonApiErrorStrategy

/** Chooses how an error is shown. */
interface CommonApiErrorFactory {
    fun create(exception: Throwable): CommonApiErrorStrategy
}
