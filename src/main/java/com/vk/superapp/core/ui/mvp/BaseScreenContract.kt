/*
 * Adds view and screen lifecycle hooks to the base presenter; they are no-ops by default and
 * overriders must call super.
 */
package com.vk.superapp.core.ui.mvp

import androidx.annotation.CallSuper

interface BaseScreenContract {

    interface Presenter : BaseContract.Presenter {

        @CallSuper
        fun onViewCreated() {}

        @CallSuper
        fun onStart() {}

        @CallSuper
        fun onStop() {}

        @CallSuper
        fun onDestroyView() {}

        /**
         * Returning true marks the back press as handled; the default declines it.
         */
        fun onBackPressed(): Boolean {
            return false
        }
    }
}
