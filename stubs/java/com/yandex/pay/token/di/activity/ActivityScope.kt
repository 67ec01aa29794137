// Stand-in: the Dagger scope of the activity component.
package com.yandex.pay.token.di.activity

import javax.inject.Scope

/** One instance per activity component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ActivityScope
