// Stand-in: the payment session's lifecycle contracts.
package com.yandex.pay.base.core.contracts

/** Starts what a session runs while it lives. */
public interface ISessionEventsHandler {
    public fun start()
}

/** Told when a session is created. */
public interface ISessionLifecycleObserver {
    public fun onSessionCreate()
}
