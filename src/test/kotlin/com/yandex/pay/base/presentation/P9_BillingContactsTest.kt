package com.yandex.pay.base.presentation

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.RecordingMetrica
import com.yandex.pay.RecordingRouter
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository
import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.base.core.usecases.contacts.CreateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.RemoveContactUseCase
import com.yandex.pay.base.core.usecases.contacts.UpdateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidateEmailUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidatePhoneUseCase
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactViewModel
import com.yandex.pay.idleMain
import com.yandex.pay.storeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P9: the billing contact form refuses an empty e-mail and saves a filled one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P9_BillingContactsTest {
    private val router = RecordingRouter()
    private val metrica = RecordingMetrica()

    private fun form(required: RequiredFields = RequiredFields()) = EditContactViewModel(
        SavedStateHandle(), storeConfig(), router, metrica, CreateContactUseCase(), RemoveContactUseCase(), UpdateContactUseCase(),
        GetCurrentRequiredFieldsUseCase(object : RequiredFieldsRepository(required) {}), ValidateEmailUseCase(), ValidatePhoneUseCase(),
    )

    @Test
    fun p9_emptyEmailIsRefusedAndAFilledOneIsSaved() {
        val viewModel = form()
        viewModel.onSaveClick()
        idleMain()
        assertTrue(viewModel.store.stateFlow.value.emailValidation.isError())
        assertEquals(emptyList<String>(), router.calls)

        viewModel.onEmailUpdated("donor@mail.example")
        viewModel.onSaveClick()
        idleMain()
        assertEquals(listOf("back"), router.calls)
        val created = metrica.events.single()
        assertEquals("true", created.additionalParams["email"])
        assertEquals("false", created.additionalParams["phone"])
    }

}
