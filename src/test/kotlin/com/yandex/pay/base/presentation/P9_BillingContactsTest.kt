/*
 * Covers the billing-contact step in two ways. It drives the full pay flow from the pay button
 * through card entry to the contact form and on to checkout, reading the host's result. It also
 * builds EditContactViewModel directly and checks it against a recording router and metrica. The
 * flow tests set static answers on the binding, contact and checkout use cases before the flow
 * starts, and resetPayBackEnd clears them after each test. The form's save path needs idleMain
 * after each click, so that the store's work on the main looper finishes before the router calls
 * and metrica events are read.
 */
package com.yandex.pay.base.presentation

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.PayFlow
import com.yandex.pay.RecordingMetrica
import com.yandex.pay.RecordingRouter
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.contacts.BaseContact
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactFragment
import com.yandex.pay.base.presentation.views.contact.ContactEditText
import com.yandex.pay.token.presentation.features.paymentflow.result.PaymentResultErrorFragment
import com.yandex.pay.resetPayBackEnd
import com.yandex.pay.token.PaymentMethodType
import com.yandex.pay.token.PaymentToken
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor
import org.junit.After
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * P9: a bound card without a usable billing contact opens the contact form by its link, with the contact to
 * complete, and the completed contact goes on to checkout; the form refuses an empty e-mail and saves a filled one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P9_BillingContactsTest {
    /**
     * Records each navigation call as a string; the form test expects "back" after a successful
     * save and nothing after a refused one.
     */
    private val router = RecordingRouter()
    /**
     * Collects reported events; a successful save is expected to report exactly one event.
     */
    private val metrica = RecordingMetrica()

    /**
     * Builds the contact form's view model with real use cases. The required fields come from an
     * anonymous RequiredFieldsRepository that wraps the given RequiredFields, which defaults to
     * RequiredFields().
     */
    private fun form(required: RequiredFields = RequiredFields()) = EditContactViewModel(
        SavedStateHandle(), storeConfig(), router, metrica, CreateContactUseCase(), RemoveContactUseCase(), UpdateContactUseCase(),
        GetCurrentRequiredFieldsUseCase(object : RequiredFieldsRepository(required) {}), ValidateEmailUseCase(), ValidatePhoneUseCase(),
    )

    @After
    fun reset() = resetPayBackEnd()

    @Test
    fun p9_aBoundCardAsksForTheContactByItsLinkThenPays() {
        val paid = YPayResult.Success(PaymentToken("token-p9"), PaymentMethodType.CARD, "4242", null, null)
        CardBindingInteractor.answer = CardBindingState.Success
        // The candidate contact has a phone but no e-mail, so the flow has to ask for the contact,
        // and its phone is expected to be prefilled.
        GetBillingContactCandidateUseCase.contact = BaseContact("k1", null, "Anna", null, null, "+79990000000")
        TokenCheckoutInteractor.answer = paid
        val flow = PayFlow("p9")
        flow.click(R.id.ypay_button)
        flow.enterACard()

        // The cast fails the test if the sheet shows anything other than the contact form after
        // binding.
        val form = flow.sheetScreen() as CreateBillingContactFragment
        assertEquals("+79990000000", form.requireView().findViewById<ContactEditText>(R.id.phone).input.text.toString())
        form.requireView().findViewById<ContactEditText>(R.id.email).input.setText("anna@mail.example")
        // The click is scoped to the form so the button is looked up in its view; with an e-mail
        // filled in, saving continues to checkout.
        flow.click(R.id.ypay_main_button, form)
        // The host receives the same Success that the checkout answer was set to, so the token and
        // card details pass through unchanged.
        assertEquals(paid, flow.hostResult())
    }

    @Test
    fun aSavedContactClosesTheSheetAndADeclinedCheckoutShowsItsResult() {
        // No checkout answer is set, so checkout uses the reset back end's default, which this
        // test expects to be a decline.
        CardBindingInteractor.answer = CardBindingState.Success
        val flow = PayFlow("p9-declined")
        flow.click(R.id.ypay_button)
        flow.enterACard()

        val form = flow.sheetScreen() as CreateBillingContactFragment
        form.requireView().findViewById<ContactEditText>(R.id.email).input.setText("anna@mail.example")
        flow.click(R.id.ypay_main_button, form)
        assertTrue(flow.screen() is PaymentResultErrorFragment)
        // After the decline, the error screen is shown full screen and the sheet is closed.
        assertFalse(flow.sheetIsOpen())
    }

    @Test
    fun emptyEmailIsRefusedAndAFilledOneIsSaved() {
        val viewModel = form()
        viewModel.onSaveClick()
        // Runs the save work queued on the main looper; without it, the validation state and
        // router calls could still be empty.
        idleMain()
        assertTrue(viewModel.store.stateFlow.value.emailValidation.isError())
        // A refused save does not navigate.
        assertEquals(emptyList<String>(), router.calls)

        viewModel.onEmailUpdated("donor@mail.example")
        viewModel.onSaveClick()
        idleMain()
        assertEquals(listOf("back"), router.calls)
        // single() also checks that only one event was reported. Its params flag which fields were
        // filled: "true" for the e-mail and "false" for the empty phone.
        val created = metrica.events.single()
        assertEquals("true", created.additionalParams["email"])
        assertEquals("false", created.additionalParams["phone"])
    }

}
