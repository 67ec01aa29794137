/*
 * Base presenter contract whose lifecycle hooks default to no-ops that overriders must call
 * through to super.
 */
package com.vk.superapp.core.ui.mvp

import androidx.annotation.CallSuper

interface BaseContract {

    interface Presenter {

        @CallSuper
        fun onResume() {}

        @CallSuper
        fun onPause() {}

        @CallSuper
        fun onDestroy() {}
    }
}
