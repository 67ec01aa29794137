/*
 * Exposes the factory for BottomSheetNavViewModel, along with a factory type that builds this
 * component.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel

public interface BottomSheetNavComponent {

    public val bottomSheetNavViewModelFactory: BottomSheetNavViewModel.Factory

    public interface Factory : IComponentFactory<BottomSheetNavComponent>
}
