// Stand-in: makes payment session ids.
package com.yandex.pay.token.session

import com.yandex.pay.core.network.models.session.SessionId
import java.util.UUID

/** Makes a new random session id. */
internal class SessionIdGenerator {
    fun generateSessionId(): SessionId = SessionId(UUID.randomUUID().toString())
}
