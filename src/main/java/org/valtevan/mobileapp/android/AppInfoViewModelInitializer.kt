/*
 * A zero-argument function that, on each call, asks a ViewModelProvider bound to Personal.activity
 * for AppInfoViewModel, so calls with the same activity reuse its stored instance.
 */
package org.valtevan.mobileapp.android

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.valtevan.mobileapp.android.screens.personal.Personal
import org.valtevan.mobileapp.android.viewmodels.AppInfoViewModel

internal object AppInfoViewModelInitializer : Lambda<AppInfoViewModel>(0), Function0<AppInfoViewModel> {
    override fun invoke(): AppInfoViewModel {
        return ViewModelProvider(Personal.activity).get(AppInfoViewModel::class.java)
    }
}
