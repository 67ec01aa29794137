// Stand-in: the user settings screen's feature component (it hands out nothing).
package com.yandex.pay.base.presentation.features.usersettings.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory

/** The user settings screen's component. */
internal interface UserSettingsComponent {
    interface Factory : IComponentFactory<UserSettingsComponent>
}
