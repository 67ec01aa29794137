/*
 * Handles the outcome of saving a billing contact, on top of the shared editing logic it inherits.
 * The constructor only hands its injected use cases, router, store config and saved state to the
 * base view model. The one override runs inside an MVI intent block. It first navigates back, then
 * emits an accessibility announcement and sends an analytics event. The isEditType flag chooses
 * between the "created" and "edited" variants of both.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.usecases.contacts.CreateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.RemoveContactUseCase
import com.yandex.pay.base.core.usecases.contacts.UpdateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidateEmailUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidatePhoneUseCase
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase
import com.yandex.pay.base.metrica.events.EventBillingContact
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.BaseEditContactViewModel
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.strings.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * SavedStateHandle is the only assisted parameter, supplied at creation through Factory; metrica
 * is also kept as a private property so the override below can send events.
 */
internal class EditContactViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val metrica: Metrica,
    createContactUseCase: CreateContactUseCase,
    removeContactUseCase: RemoveContactUseCase,
    updateContactUseCase: UpdateContactUseCase,
    getCurrentRequiredFieldsUseCase: GetCurrentRequiredFieldsUseCase,
    validateEmailUseCase: ValidateEmailUseCase,
    validatePhoneUseCase: ValidatePhoneUseCase,
) : BaseEditContactViewModel(
    storeConfig = storeConfig,
    router = router,
    savedStateHandle = savedStateHandle,
    metrica = metrica,
    createContactUseCase = createContactUseCase,
    removeContactUseCase = removeContactUseCase,
    updateContactUseCase = updateContactUseCase,
    getCurrentRequiredFieldsUseCase = getCurrentRequiredFieldsUseCase,
    validateEmailUseCase = validateEmailUseCase,
    validatePhoneUseCase = validatePhoneUseCase,
) {

    /**
     * Hook overridden from the base view model; contact is the saved contact whose filled fields
     * are reported to analytics.
     */
    override suspend fun onUpdateSuccess(contact: Contact, isEditType: Boolean) {
        intent {
            router.goBack()
            // A false isEditType means a new contact was saved, so the announcement and event
            // describe creation; true takes the update branch.
            if (!isEditType) {
                sideEffect(EditContactSideEffect.AccessibilityAnnouncement(R.string.ypay_announcement_saved_new_contact))
                // Each flag records only whether a field has a value, never the value: null or ""
                // gives false, while a non-empty phone gives true.
                metrica.send(
                    EventBillingContact.Created(
                        email = contact.email.isNullOrEmpty().not(),
                        name = contact.name.isNullOrEmpty().not(),
                        surname = contact.surname.isNullOrEmpty().not(),
                        phone = contact.phone.isNullOrEmpty().not(),
                    )
                )
            } else {
                // The Edited event carries the same four presence flags as Created; the arguments
                // are named, so their different order has no effect.
                sideEffect(EditContactSideEffect.AccessibilityAnnouncement(R.string.ypay_announcement_existing_contact_updated))
                metrica.send(
                    EventBillingContact.Edited(
                        name = contact.name.isNullOrEmpty().not(),
                        surname = contact.surname.isNullOrEmpty().not(),
                        phone = contact.phone.isNullOrEmpty().not(),
                        email = contact.email.isNullOrEmpty().not(),
                    )
                )
            }
        }
    }

    /**
     * Dagger assisted factory: it supplies the SavedStateHandle at creation, and the remaining
     * constructor dependencies come from the graph.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<EditContactViewModel>
}
