// Stand-in: an activity that lays out the pay screens under the system bars and the keyboard.
package com.yandex.pay.base.presentation.activity.insets

/** An activity whose insets controller the screens can use. */
internal interface InsetsOwner {
    val insetsController: ActivityInsetsController
}
