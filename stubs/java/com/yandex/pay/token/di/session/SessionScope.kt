// Stand-in: the Dagger scope of the session component.
package com.yandex.pay.token.di.session

import javax.inject.Scope

/** One instance per session component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class SessionScope
