// Stand-in for the VK SDK's error classification helper.
package com.vk.auth.commonerror.utils

import java.io.IOException

/** Tells network failures from other errors. */
object ApiErrorUtils {
    fun isIOError(e: Throwable): Boolean = generateSequence(e) { it.cause }.any { it is IOException }
}
