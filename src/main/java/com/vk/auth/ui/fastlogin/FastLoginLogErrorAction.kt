/*
 * A stateless singleton that logs every throwable it receives through VKCLogger.e.
 */
package com.vk.auth.ui.fastlogin

import com.vk.superapp.core.utils.VKCLogger

internal object FastLoginLogErrorAction : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        VKCLogger.e(e)
    }
}
