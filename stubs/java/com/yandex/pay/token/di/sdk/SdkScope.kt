// Stand-in: the Dagger scope of the sdk component.
package com.yandex.pay.token.di.sdk

import javax.inject.Scope

/** One instance per sdk component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class SdkScope
