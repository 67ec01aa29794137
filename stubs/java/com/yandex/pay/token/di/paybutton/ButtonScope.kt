// Stand-in: the Dagger scope of the button component.
package com.yandex.pay.token.di.paybutton

import javax.inject.Scope

/** One instance per button component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ButtonScope
