// Stand-in: the pay service environments.
package com.yandex.pay.core.network.models.environment

/** A pay service environment. */
public enum class Environment { PROD, SANDBOX }
