// Stand-ins for the VK SDK's server time resolution (no server is asked here).
package com.vk.utils.time

/** Result of asking the server for its time. */
data class ServerTimeResult(val serverTimeMillis: Long?, val error: Throwable?)

/** Resolves the server time. */
object ServerTimeResolver {
    /** Told of the result. */
    interface Callback {
        fun onResult(result: ServerTimeResult)
    }
}
