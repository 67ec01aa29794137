/*
 * Loads the verification methods for a session, turns them into sorted UI items and pushes the
 * resulting state to the attached view and to the statistics tracker. setSid must be called before
 * onAttachView, which sends the request. setLogin, setSelectedType and setOnErrorCallback are
 * optional. A successful load drops the preselected method, appends a restore-access entry and
 * starts a countdown whose ticks rebuild the state through stateListener. onDetachView disposes
 * pending requests, cancels the countdown and reports the close.
 */
package com.vk.auth.verification.method_selection.impl

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.common.R
import com.vk.auth.commonerror.handler.CommonApiErrorHandler
import com.vk.auth.commonerror.handler.CommonApiErrorHandlerFactory
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.main.AuthLib
import com.vk.auth.restore.RestoreReason
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isFloodError
import com.vk.auth.utils.isNoAvailableValidateWays
import com.vk.auth.verification.method_selection.api.MethodSelectorErrorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepositoryImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.mapToDomain
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import com.vk.core.extensions.addTo
import com.vk.core.extensions.removeItemIf
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class MethodSelectorPresenter(context: Context) {

    private val appContext = context.applicationContext

    private val uiStateMapper = VerificationMethodToUiStateMapper(context)
    private val repository = MethodSelectorRepositoryImpl

    private var view: MethodSelectorContract.View? = null
    /**
     * Built on first use, which is the request in onAttachView after the view is set, so the
     * delegate comes from that view; later views do not replace it.
     */
    private val commonErrorHandler: Lazy<CommonApiErrorHandler> = lazy {
        CommonApiErrorHandlerFactory.fromDelegate(view?.createCommonApiErrorViewDelegate())
    }

    // If the preselected type is one of these, it is removed from the offered methods
    private val availableTypes = listOf(
        VerificationMethodTypes.RESERVE_CODE,
        VerificationMethodTypes.PASSKEY,
        VerificationMethodTypes.PASSWORD,
        VerificationMethodTypes.CODEGEN,
    )

    private val disposables = CompositeDisposable()
    /**
     * Starts from Loading to match the initial state below, so the first reported transition is
     * measured from Loading.
     */
    private val stat = MethodSelectorStat(MethodSelectorContract.State.Loading)
    private var timer: MethodSelectorTimer? = null

    private var state: MethodSelectorContract.State = MethodSelectorContract.State.Loading

    /**
     * Given to the timer so each tick rebuilds the state from the item list, the same way setState
     * does.
     */
    private var stateListener: (List<MethodSelectorItem>) -> Unit = { data ->
        state = MethodSelectorContract.State.fromData(data)
        view?.setState(state)
        stat.onStateUpdated(state)
    }

    private var errorCallback: MethodSelectorErrorCallback? = null

    private var login: String? = null
    private var sessionId: String? = null
    private var selectedType: VerificationMethodTypes? = null

    fun onError() {
        errorCallback?.onError()
    }

    fun onAttachView(view: MethodSelectorContract.View) {
        this.view = view
        view.setState(state)

        // The view has already received the current state, so a missing sid fails after the view
        // shows Loading.
        val sid = sessionId ?: throw IllegalArgumentException("Sid must be set in order to make network requests.")

        // Results are observed on the main thread because both handlers update the view.
        repository.getVerificationMethods(sid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithApiErrorHandle(
                commonErrorHandler.value,
                ::onLoadVerificationMethodsSuccess,
                ::handleGetVerificationMethodError
            )
            .addTo(disposables)
    }

    fun onDetachView() {
        disposables.dispose()
        timer?.cancel()
        stat.onCloseMethodSelector()
    }

    fun onRestoreClick() {
        stat.onRestoreChoose()
    }

    fun onRestoreOpen() {
        // Passes the trimmed login, or null when setLogin was never called.
        AuthLib.signUpRouter.openRestore(RestoreReason.NoAvailableVerificationMethodsError(login?.trim()))
    }

    fun onVerificationTypeClick(type: VerificationMethodTypes) {
        stat.onVerificationTypeChoose(type)
    }

    fun setLogin(login: String) {
        this.login = login
    }

    fun setOnErrorCallback(callback: MethodSelectorErrorCallback) {
        errorCallback = callback
    }

    fun setSelectedType(selectedType: VerificationMethodTypes?) {
        this.selectedType = selectedType
    }

    fun setSid(sid: String) {
        sessionId = sid
    }

    private fun setState(newState: MethodSelectorContract.State) {
        state = newState
        view?.setState(newState)
        stat.onStateUpdated(state)
    }

    /**
     * Example: methods with priorities 3, 1 and 2 are sorted to 1, 2, 3, and the restore entry
     * then gets priority 3; with no methods it gets 0.
     */
    internal fun onLoadVerificationMethodsSuccess(response: EcosystemGetVerificationMethodsResponse) {
        val items = response.verificationMethods
            .map { uiStateMapper.map(it) }
            .sortedBy { it.priority }
            .toMutableList<MethodSelectorItem>()

        // The size check keeps a lone method even when it matches the preselected type, so at
        // least one verification method stays offered.
        if (selectedType != null && items.size > 1) {
            items.removeItemIf(::removeSelectedVerificationType)
        }

        // The restore option takes the highest priority among the loaded methods
        val maxPriority = items.maxOfOrNull { it.priority } ?: 0
        val restoreTitle = appContext.getString(R.string.vk_otp_method_selection_verification_methods_restore_access_title)
        items.add(MethodSelectorItem.RestoreType(restoreTitle, maxPriority))

        setState(MethodSelectorContract.State.fromData(items))
        stat.onVerificationMethodsSuccess()

        // The countdown starts only when fromData produced a Loaded state.
        val currentState = state
        if (currentState is MethodSelectorContract.State.Loaded) {
            val data = currentState.data
            // The countdown runs for the longest timeout among the verification methods
            val longestTimeoutType = data
                .filterIsInstance<MethodSelectorItem.VerificationType>()
                .maxByOrNull { it.timeoutSeconds }
            if (longestTimeoutType != null) {
                val timer = MethodSelectorTimer(longestTimeoutType.timeoutSeconds, data, stateListener)
                timer.start()
                this.timer = timer
            }
        }
    }

    private fun handleGetVerificationMethodError(commonError: CommonApiError) {
        val error = commonError.error
        // Order matters: IO errors are checked first, non-VK errors never reach the VK-specific
        // checks, and a flood error wins over no-available-ways.
        val errorState = when {
            VkAuthErrorsUtils.isIOError(error) -> MethodSelectorContract.State.Error.IoError(commonError)
            error !is VKApiExecutionException -> MethodSelectorContract.State.Error.NotVKApiExecutionError(commonError)
            error.isFloodError() -> MethodSelectorContract.State.Error.FloodError(commonError)
            error.isNoAvailableValidateWays() -> MethodSelectorContract.State.Error.NoAvailableValidateWaysError(commonError)
            else -> MethodSelectorContract.State.Error.CommonError(commonError)
        }
        setState(errorState)
        stat.onVerificationMethodsError()
    }

    /**
     * Returns true only when selectedType is one of availableTypes and the item maps to it. Items
     * that are not VerificationType map to null, which never equals a listed type, so the restore
     * entry is kept.
     */
    private fun removeSelectedVerificationType(item: MethodSelectorItem): Boolean {
        val verificationType = item as? MethodSelectorItem.VerificationType
        return availableTypes.contains(selectedType) && verificationType?.mapToDomain() == selectedType
    }

    companion object
}
