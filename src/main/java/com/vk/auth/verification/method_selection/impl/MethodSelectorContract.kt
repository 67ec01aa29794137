/*
 * Defines the states a method-selection view can be put into: loading, a loaded list of items, or
 * one of several error kinds, all passed through setState.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.base.CommonApiErrorView
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.superapp.core.errors.CommonApiError

interface MethodSelectorContract {

    interface View : CommonApiErrorView {

        fun setState(state: State)

    }

    sealed interface State {

        object Loading : State

        data class Loaded(val data: List<MethodSelectorItem>) : State

        /**
         * Each error subtype keeps the CommonApiError it came from, so the view can branch on the
         * kind and still read the underlying error.
         */
        sealed class Error(val apiError: CommonApiError) : State {

            class FloodError(apiError: CommonApiError) : Error(apiError)

            class NoAvailableValidateWaysError(apiError: CommonApiError) : Error(apiError)

            class IoError(apiError: CommonApiError) : Error(apiError)

            class NotVKApiExecutionError(apiError: CommonApiError) : Error(apiError)

            class CommonError(apiError: CommonApiError) : Error(apiError)

        }

        /**
         * A list of two items yields Loaded holding those two; fromData never yields an Error
         * state.
         */
        companion object {
            // An empty list means the methods are still being loaded
            fun fromData(data: List<MethodSelectorItem>): State =
                if (data.isEmpty()) Loading else Loaded(data)

        }

    }
}
