// Stand-in: the billing contact screens' feature component.
package com.yandex.pay.base.presentation.features.billingcontactsflow.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.BillingContactListViewModel
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactViewModel

/** Hands out the billing contact screens' view model factories. */
interface BillingContactListComponent {
    val billingContactListViewModelFactory: BillingContactListViewModel.Factory
    val createBillingContactViewModelFactory: CreateBillingContactViewModel.Factory

    interface Factory : IComponentFactory<BillingContactListComponent>
}
