/*
 * Reports analytics events for a verification-method selection screen to the registration funnel
 * trackers. The object keeps the latest screen State, which callers push through onStateUpdated,
 * and the method the user last chose. Each event goes either through sendWhenLoaded, which acts
 * only in Loaded state and first builds per-method availability fields, or straight to
 * sendWithFunnelTracking. That method attaches fields to the primary factor choice screen, then
 * runs the event, or in an Error state sends the matching error event instead. Because events are
 * gated on the stored state, onStateUpdated must be called before events that depend on the new
 * state.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.method_selection.impl.MethodSelectorContract.State
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem

internal class MethodSelectorStat(
    initState: State
) {

    /**
     * Starts as initState and changes only in onStateUpdated; every send reads it, so a stale
     * value changes which event fires or whether any fires.
     */
    private var state: State = initState

    /**
     * Written by onVerificationTypeChoose and read only by onCloseMethodSelector; stays null until
     * a method is chosen.
     */
    private var selectedType: VerificationMethodTypes? = null

    /**
     * Every method starts as GONE, and sendWhenLoaded overwrites entries for methods present in
     * the loaded data. The map is never reset, so a method missing from a later list keeps its
     * earlier value, and all eight entries are emitted on every loaded send.
     */
    private val availabilityByField: HashMap<RegistrationFieldItem.Name, TypeAvailability> = hashMapOf(
        RegistrationFieldItem.Name.PASSKEY to TypeAvailability.GONE,
        RegistrationFieldItem.Name.APP to TypeAvailability.GONE,
        RegistrationFieldItem.Name.ECOSYSTEM_PUSH to TypeAvailability.GONE,
        RegistrationFieldItem.Name.SMS to TypeAvailability.GONE,
        RegistrationFieldItem.Name.CALL_RESET to TypeAvailability.GONE,
        RegistrationFieldItem.Name.EMAIL to TypeAvailability.GONE,
        RegistrationFieldItem.Name.RESERVE_CODE to TypeAvailability.GONE,
        RegistrationFieldItem.Name.PASSWORD to TypeAvailability.GONE
    )

    /**
     * Runs during construction, so this first event is judged against initState; isMainEvent
     * attaches the previous screen's verification flow field.
     */
    init {
        sendWithFunnelTracking(
            RegistrationFunnel.MethodSelector::onProceedToPrimaryFactorChoice,
            isMainEvent = true
        )
    }

    fun onCloseMethodSelector() {
        sendWithFunnelTracking(
            {
                // The lambda runs only in Loading or Loaded state, because sendWithFunnelTracking
                // replaces it with an error event in an Error state. A null selection and every
                // type except PASSKEY just report the return.
                when (selectedType) {
                    null,
                    VerificationMethodTypes.SMS,
                    VerificationMethodTypes.RESERVE_CODE,
                    VerificationMethodTypes.PUSH,
                    VerificationMethodTypes.CALLRESET,
                    VerificationMethodTypes.EMAIL,
                    VerificationMethodTypes.PASSWORD,
                    VerificationMethodTypes.CODEGEN ->
                        RegistrationFunnelsTracker.onScreenReturn(
                            SchemeStatSak.EventScreen.PRIMARY_FACTOR_CHOICE,
                            null
                        )
                    VerificationMethodTypes.PASSKEY ->{
                        // When there is no previous verification flow field, the two screens are
                        // left untouched, but the return below is still reported.
                        RegistrationFunnel.getPreviousScreenField(RegistrationFieldItem.Name.VERIFICATION_FLOW)?.also { field ->
                            // Each screen gets its own list
                            val fields = arrayListOf<RegistrationFieldItem>()

                            fields.add(field)
                            RegistrationFunnelsTracker.setScreenFields(
                                screen = SchemeStatSak.EventScreen.CONFIRM_AUTH_FAILED,
                                fields = fields
                            )

                            val passkeyFields = arrayListOf(field)
                            RegistrationFunnelsTracker.setScreenFields(
                                screen = SchemeStatSak.EventScreen.VERIFICATION_PASSKEY,
                                fields = passkeyFields
                            )
                        }

                        RegistrationFunnelsTracker.onScreenReturn(
                            SchemeStatSak.EventScreen.PRIMARY_FACTOR_CHOICE,
                            null
                        )
                    }

                }
            }
        )
    }

    fun onRestoreChoose() {
        // Dropped silently unless the state is Loaded.
        sendWhenLoaded(RegistrationFunnel.MethodSelector::onChooseRestore)
    }

    fun onStateUpdated(state: State) {
        // Only stores the state; nothing is sent here.
        this.state = state
    }

    fun onVerificationMethodsError() {
        // Skips the Loaded check, so in Loading or Loaded state onResendSmsFailed fires, while in
        // an Error state the error-specific event is sent instead.
        sendWithFunnelTracking(
            RegistrationFunnel::onResendSmsFailed,
            isMainEvent = true
        )
    }

    fun onVerificationMethodsSuccess() {
        sendWhenLoaded(RegistrationFunnel.MethodSelector::onAvailableFactors)
    }

    fun onVerificationTypeChoose(type: VerificationMethodTypes) {

        // Recorded before any Loaded check, so a later close uses this type even if no choose
        // event was sent.
        selectedType = type

        // Any type not listed still updates selectedType but sends nothing.
        when (type) {
            VerificationMethodTypes.SMS ->
                sendWhenLoaded(RegistrationFunnel.MethodSelector::onChooseSms)
            VerificationMethodTypes.RESERVE_CODE ->
                sendWhenLoaded(RegistrationFunnel.MethodSelector::onChooseReserveCode)
            VerificationMethodTypes.PUSH ->
                sendWhenLoaded(RegistrationFunnel.MethodSelector::onChooseEcosystemPush)
            VerificationMethodTypes.CALLRESET ->
                sendWhenLoaded(RegistrationFunnel.MethodSelector::onChooseCallReset)
            VerificationMethodTypes.EMAIL ->
                sendWhenLoaded(RegistrationFunnel.MethodSelector::onChooseEmail)
            VerificationMethodTypes.CODEGEN ->
                sendWhenLoaded(RegistrationFunnel.MethodSelector::onChooseAppGenerator)
            VerificationMethodTypes.PASSKEY ->
                sendWhenLoaded(RegistrationFunnel.MethodSelector::onChoosePasskey)
            VerificationMethodTypes.PASSWORD ->
                sendWhenLoaded(RegistrationFunnel::onSelectAuthByPassword)
            else ->{}
        }

    }

    /**
     * The default eventFields is a new empty list on each call, so fields from one event do not
     * leak into the next.
     */
    private fun sendWithFunnelTracking(
        stat: () -> Unit,
        eventFields: ArrayList<RegistrationFieldItem> = arrayListOf(),
        isMainEvent: Boolean = false
    ) {
        // With isMainEvent false, or when no previous field exists, nothing is added here.
        RegistrationFunnel.getPreviousScreenField(RegistrationFieldItem.Name.VERIFICATION_FLOW)
            ?.also { field ->
                if (isMainEvent){
                    eventFields.add(field)
                }
            }

        // Set before the dispatch below so the event that follows carries these fields; this
        // happens even in an Error state.
        RegistrationFunnelsTracker.setScreenFields(
            screen = SchemeStatSak.EventScreen.PRIMARY_FACTOR_CHOICE,
            fields = eventFields
        )

        // The when must cover Loading, Loaded and Error, and Error is split further. For example,
        // FloodError sends onVerificationSmsAlreadySent and the passed event is never run.
        when (val _state = state) {
            is State.Loading,
            is State.Loaded -> {
                stat.invoke()
            }
            is State.Error -> {
                when (_state) {
                    is State.Error.IoError ->
                        RegistrationFunnel.onScreenLoadingError()
                    is State.Error.FloodError ->
                        RegistrationFunnel.onVerificationSmsAlreadySent()
                    is State.Error.NoAvailableValidateWaysError -> {
                        RegistrationFunnel.onNoAvailableFactors()
                        // Besides the error event, this case also sets restore fields for the
                        // phone verification screen.
                        RegistrationFunnel.MethodSelector.setNoAvailableFactorsScreenFieldsForRestore(
                            screen = SchemeStatSak.EventScreen.VERIFICATION_PHONE_VERIFY
                        )
                    }
                    else -> Unit
                }
            }
        }

    }


    /**
     * In Loading or Error state the cast yields null, so nothing at all is sent, not even the
     * fields.
     */
    private fun sendWhenLoaded(stat: () -> Unit) {
        (state as? State.Loaded)?.let { loaded ->
            val eventFields = arrayListOf<RegistrationFieldItem>()

            // Only the matching map entry is overwritten, and RestoreType items are ignored. For
            // example, data holding Sms and PasskeyType updates just SMS and PASSKEY, while the
            // other six keep their previous values.
            loaded.data.forEach { item ->
                when (item) {
                    is MethodSelectorItem.VerificationType.Sms -> {
                        availabilityByField[RegistrationFieldItem.Name.SMS] = item.getTypeAvailability()
                    }
                    is MethodSelectorItem.VerificationType.ReserveType -> {
                        availabilityByField[RegistrationFieldItem.Name.RESERVE_CODE] = item.getTypeAvailability()
                    }

                    is MethodSelectorItem.VerificationType.PasswordType-> {
                        availabilityByField[RegistrationFieldItem.Name.PASSWORD] = item.getTypeAvailability()
                    }

                    is MethodSelectorItem.VerificationType.CallReset -> {
                        availabilityByField[RegistrationFieldItem.Name.CALL_RESET] = item.getTypeAvailability()
                    }
                    is MethodSelectorItem.VerificationType.EmailType -> {
                        availabilityByField[RegistrationFieldItem.Name.EMAIL] = item.getTypeAvailability()
                    }
                    is MethodSelectorItem.VerificationType.AppGeneratorType -> {
                        availabilityByField[RegistrationFieldItem.Name.APP] = item.getTypeAvailability()
                    }
                    is MethodSelectorItem.VerificationType.PushType -> {
                        availabilityByField[RegistrationFieldItem.Name.ECOSYSTEM_PUSH] = item.getTypeAvailability()
                    }
                    is MethodSelectorItem.VerificationType.PasskeyType -> {
                        availabilityByField[RegistrationFieldItem.Name.PASSKEY] = item.getTypeAvailability()
                    }
                    is MethodSelectorItem.RestoreType -> {}
                }
            }

            // HashMap iteration order is unspecified, so the field order does not follow the
            // declaration order above.
            availabilityByField.forEach { (key, value) ->
                eventFields += value.toRegistrationField(key)
            }

            // isMainEvent stays false here, so the verification flow field is not added to these
            // events.
            sendWithFunnelTracking(
                stat = stat,
                eventFields = eventFields
            )
        }
    }
}
