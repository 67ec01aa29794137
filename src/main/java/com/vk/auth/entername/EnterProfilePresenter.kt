/*
 * Runs a sign-up screen where the user fills in name, gender, birthday and avatar, keeping one
 * ProfileData snapshot in step with view events and deciding after each change whether the
 * continue button is locked. attachView subscribes to the name and birthday text streams. Each
 * edit updates profileData and rechecks the data at once; after a 300 ms pause in typing, the
 * presenter either asks the server to guess gender from the names or validates the birthday on the
 * server. Prefill from signUpData runs after those subscriptions exist. Continue checks the name
 * on the server and, on success, hands the captured data to signUpStrategy through onNameVerified.
 */
package com.vk.auth.entername

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.error.api.isTooOldError
import com.vk.auth.commonerror.error.api.isTooYoungError
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.auth.commonerror.utils.subscribeWithApiErrorHandle
import com.vk.auth.entername.EnterProfileContract.BirthdayErrorType
import com.vk.auth.entername.EnterProfileContract.FieldTypes
import com.vk.auth.entername.EnterProfileContract.ProfileData
import com.vk.auth.entername.EnterProfileContract.ServerErrorType
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.AuthStatSender.Element
import com.vk.auth.main.AuthStatSender.Status
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.toUri
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.multiaccount.api.SimpleDate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * requiredNameType decides which name fields checkData demands and how names are checked and sent,
 * while needGender and needBirthday make those fields mandatory in checkData.
 */
internal open class EnterProfilePresenter(
        savedState: Bundle?,
        private val requiredNameType: RequiredNameType,
        private val needGender: Boolean,
        private val needBirthday: Boolean,
) : BaseAuthPresenter<EnterProfileContract.View>(),
    EnterProfileContract.Presenter {

    /**
     * Replaced only by immutable copies, never mutated in place; onSaveState does not store it, so
     * after recreation it is rebuilt by the prefill and by later view events.
     */
    private var profileData: ProfileData = ProfileData.STUB
    /**
     * True only while the shown gender came from guessUserSex; continue reports a prediction
     * success only when this is still set.
     */
    private var genderWasPredicted: Boolean = savedState?.getBoolean(SAVED_STATE_GENDER_PREDICTED) ?: false
    /**
     * Once set, no guess can overwrite the gender, including a guess whose request is already in
     * flight.
     */
    private var genderWasSelectedByUser: Boolean = savedState?.getBoolean(SAVED_STATE_GENDER_SELECTED) ?: false
    /**
     * Reset on every birthday edit and set only when the server accepts the date that is still
     * current, so an edited date cannot unlock continue until it is revalidated.
     */
    private var birthdayWasChecked: Boolean = savedState?.getBoolean(SAVED_BIRTHDAY_CHECKED) ?: false

    /**
     * Holds only the pending gender-guess requests, so that clearing it cancels them without
     * touching the other subscriptions.
     */
    private val disposables = CompositeDisposable().also(::disposeOnDestroy)

    /**
     * Fields that were prefilled and locked; checkData treats them as valid whatever profileData
     * holds.
     */
    private var prefilledFields: Set<FieldTypes> = emptySet()

    override val authScreen = AuthStatSender.Screen.NAME

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        outState.apply {
            putBoolean(SAVED_STATE_GENDER_PREDICTED, genderWasPredicted)
            putBoolean(SAVED_STATE_GENDER_SELECTED, genderWasSelectedByUser)
            putBoolean(SAVED_BIRTHDAY_CHECKED, birthdayWasChecked)
        }
    }

    override fun attachView(view: EnterProfileContract.View) {
        super.attachView(view)

        // doOnNext runs before debounce, so the button state follows every keystroke while the
        // gender guess waits for typing to pause; debounce emits on RxJava's computation scheduler
        // by default, hence the switch back to the main thread.
        view.firstNameChangeEvents()
            .doOnNext { profileData = profileData.copy(firstName = it); this@EnterProfilePresenter.view?.lockContinueButton(!checkData()) }
            .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { guessGenderIfNeeded() }
            .also(::disposeOnDestroy)

        view.lastNameChangeEvents()
            .doOnNext { profileData = profileData.copy(lastName = it); this@EnterProfilePresenter.view?.lockContinueButton(!checkData()) }
            .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { guessGenderIfNeeded() }
            .also(::disposeOnDestroy)

        // This stream has no observeOn, so validateBirthday is called from the debounce scheduler.
        view.birthdayChangeEvents()
            .doOnNext {
                birthdayWasChecked = false
                profileData = profileData.copy(birthday = it)
                this@EnterProfilePresenter.view?.lockContinueButton(!checkData())
            }
            .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
            .subscribe(::validateBirthday)
            .also(::disposeOnDestroy)

        // The prefill sets the button from checkData, but the unconditional lock below overrides
        // that, so the button stays locked until the next field event recomputes it.
        prefillFromSignUpData()

        // Блокируем по умолчанию кнопку
        view.lockContinueButton(true)
    }

    /**
     * The base presenter gets the first chance at the result. The avatar request code is reported
     * as handled even when the picker was cancelled, and only RESULT_OK changes the data; a
     * missing EXTRA_OUTPUT clears avatarUri to null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (super.onActivityResult(requestCode, resultCode, data)) return true

        return if (requestCode == REQUEST_CODE_AVATAR) {
            if (resultCode == Activity.RESULT_OK) {
                val imageUri = data?.getParcelableExtra<Uri?>(MediaStore.EXTRA_OUTPUT)
                profileData = profileData.copy(avatarUri = imageUri)
                view?.lockContinueButton(!checkData())
                view?.setProfileData(profileData)
            }
            true
        } else {
            false
        }
    }

    override fun onAvatarClick(fragment: Fragment) {
        // The last argument tells the picker whether an avatar is already set.
        signUpRouter.openAvatarPicker(fragment, REQUEST_CODE_AVATAR, profileData.avatarUri != null)

        statSender.onClick(authScreen, Status.DEFAULT, Element.AVATAR_BUTTON)
    }

    override fun onContinueClick() {
        // The values are captured before the request, so onNameVerified receives the data as it
        // was at the click even if fields change while the check runs.
        val firstName = profileData.firstName
        val lastName = profileData.lastName
        val gender = profileData.gender
        val avatar = profileData.avatarUri
        val birthday = profileData.birthday

        checkName()
            .checkSubCode()
            .doOnNext { statSender.onScreenSuccess(authScreen) }
            .doOnError { statSender.onScreenFail(authScreen, it) }
            .withProgress()
            .subscribeWithApiErrorHandle(
                commonApiErrorHandler,
                {
                    // Cancels pending gender guesses so they cannot change profileData after the
                    // data has been handed on.
                    disposables.clear()

                    if (genderWasPredicted) {
                        RegistrationFunnel.onSexDetected()
                        statSender.onGenderPredictionSuccess(authScreen)
                    }

                    onNameVerified(firstName, lastName, gender, birthday, avatar)
                },
                { commonError ->
                    val error = commonError.error
                    // IO failures count as loading errors and every other failure counts as an
                    // incorrect name, but both are shown through ShowServerErrorAction; input-type
                    // errors go to showServerError.
                    if (VkAuthErrorsUtils.isIOError(error)) {
                        RegistrationFunnel.onScreenLoadingError()
                    } else {
                        RegistrationFunnel.onIncorrectName()
                    }
                    commonError.show(ShowServerErrorAction(error, this@EnterProfilePresenter))
                },
                DefaultInputApiErrorViewDelegate(::showServerError)
            )
            .also(::disposeOnDestroy)
    }

    override fun onGenderSelected(clickedGender: VkGender) {
        // A failure is reported only on the first click that contradicts the prediction. For
        // example, if FEMALE was predicted and the user clicks MALE, the failure is sent and
        // genderWasPredicted is cleared, so continue will not report a success. Later clicks skip
        // this because genderWasSelectedByUser is then true.
        if (genderWasPredicted && !genderWasSelectedByUser && profileData.gender != clickedGender) {
            statSender.onGenderPredictionFail(authScreen, GenderPredictionFail())
            genderWasPredicted = false
        }

        genderWasSelectedByUser = true

        profileData = profileData.copy(gender = clickedGender)
        view?.lockContinueButton(!checkData())
        view?.setProfileData(profileData)
    }

    /**
     * Used only as the reason object passed to the stats sender; it is never thrown.
     */
    class GenderPredictionFail : IllegalStateException()

    /**
     * Acts only when gender is needed, the user has not picked one, and the screen asks for a
     * name; in every other case it does nothing.
     */
    private fun guessGenderIfNeeded() {
        val firstName = profileData.firstName
        val lastName = profileData.lastName
        val isNamesEmpty = firstName.isEmpty() && lastName.isEmpty()
        val needGuessGender = needGender && !genderWasSelectedByUser

        when {
            // With both names empty, any earlier guess is withdrawn by resetting the gender to
            // UNDEFINED, which relocks continue when gender is required.
            needGuessGender && isNamesEmpty && requiredNameType != RequiredNameType.WITHOUT_NAME -> {
                genderWasPredicted = false

                profileData = profileData.copy(gender = VkGender.UNDEFINED)
                view?.lockContinueButton(!checkData())
                view?.setProfileData(profileData)
            }

            needGuessGender && requiredNameType != RequiredNameType.WITHOUT_NAME -> {
                // Errors map to UNDEFINED, which still marks the gender as predicted but leaves
                // continue locked when gender is required.
                superappApi.utils.guessUserSex(firstName, lastName)
                    .checkSubCode()
                    .onErrorReturn { VkGender.UNDEFINED }
                    .subscribe {
                        // Checked again because the user may pick a gender while the request is in
                        // flight.
                        if (!genderWasSelectedByUser) {
                            genderWasPredicted = true
                            profileData = profileData.copy(gender = it)
                            view?.lockContinueButton(!checkData())
                            view?.setProfileData(profileData)
                        }
                    }
                    .also(disposables::add)
            }
        }
    }

    open fun onNameVerified(
        firstEnteredName: String,
        lastEnteredName: String,
        gender: VkGender,
        birthday: SimpleDate,
        avatarUri: Uri?
    ) {
        // For example, with first "Anna" and last "Ivanova", FIRST_AND_LAST_NAME sends them
        // separately and FULL_NAME sends "Anna Ivanova"; checkName joins FULL_NAME the other way
        // round, as "Ivanova Anna".
        val (signUpFullName, signUpFirstName, signUpLastName) = when (requiredNameType) {
            RequiredNameType.WITHOUT_NAME -> Triple(null, null, null)
            RequiredNameType.FIRST_AND_LAST_NAME -> Triple(null, firstEnteredName, lastEnteredName)
            RequiredNameType.FULL_NAME -> Triple(firstEnteredName + " " + lastEnteredName, null, null)
        }

        signUpStrategy.onNameEnteredInternal(
            EnterProfileData(
                signUpFullName,
                signUpFirstName,
                signUpLastName,
                gender,
                avatarUri,
                birthday
            ),
            authActionsDelegate
        )
    }

    /**
     * Every required part must pass. For example, under FIRST_AND_LAST_NAME, first "Anna" with a
     * blank, unlocked last name gives false, and needGender with an UNDEFINED gender also gives
     * false.
     */
    protected open fun checkData(): Boolean {

        val isPredictedFirstName = prefilledFields.contains(FieldTypes.FIRST_NAME)
        val isPredictedLastName = prefilledFields.contains(FieldTypes.LAST_NAME)
        val isPredictedBirthday = prefilledFields.contains(FieldTypes.BIRTHDAY)
        val isNameCorrect = when (requiredNameType) {
            RequiredNameType.WITHOUT_NAME -> true
            RequiredNameType.FULL_NAME -> profileData.firstName.isNotBlank() || isPredictedFirstName
            RequiredNameType.FIRST_AND_LAST_NAME -> (profileData.firstName.isNotBlank() || isPredictedFirstName) &&
                    (profileData.lastName.isNotBlank() || isPredictedLastName)
        }

        val isGenderCorrect = if (needGender) {
            profileData.gender != VkGender.UNDEFINED
        } else {
            true
        }

        // A required birthday passes when it differs from STUB and the server has accepted it, or
        // when it was prefilled and locked; a locked prefilled date is never sent for validation.
        val isBirthdayCorrect =
            if (needBirthday) (profileData.birthday != SimpleDate.STUB && birthdayWasChecked) || isPredictedBirthday
            else true

        return isNameCorrect && isGenderCorrect && isBirthdayCorrect
    }

    /**
     * WITHOUT_NAME skips the server and emits true at once.
     */
    private fun checkName(): Observable<Boolean> {
        return when (requiredNameType) {
            RequiredNameType.WITHOUT_NAME -> Observable.just(true)
            RequiredNameType.FIRST_AND_LAST_NAME -> superappApi.utils.checkName(profileData.firstName, profileData.lastName)
            RequiredNameType.FULL_NAME -> superappApi.utils.checkName(profileData.lastName + " " + profileData.firstName)
        }
    }

    /**
     * Each non-blank or defined value from the sign-up data is copied onto a fresh STUB. An
     * editable field is made visible and stays open; a non-editable one is added to the locked
     * set. Missing birthday parts become -1, and the birthday is used only when the resulting date
     * differs from SimpleDate.STUB.
     */
    private fun prefillFromSignUpData() {
        val prefilledFieldsSet = mutableSetOf<FieldTypes>()

        val incompleteFields = signUpData.signUpIncompleteFieldsModel
        val firstName = incompleteFields?.firstName ?: ""
        val lastName = incompleteFields?.lastName ?: ""
        val gender = incompleteFields?.gender ?: VkGender.UNDEFINED
        val signUpIncompleteBirthday = incompleteFields?.birthday
        val birthday = SimpleDate(
            day = signUpIncompleteBirthday?.day ?: -1,
            month = signUpIncompleteBirthday?.month ?: -1,
            year = signUpIncompleteBirthday?.year ?: -1
        )
        val avatarUrl = incompleteFields?.avatarUrl ?: ""
        val areFieldsEditable = signUpData.areFieldsEditable

        var prefillData = ProfileData.STUB
        if (firstName.isNotBlank()) {
            prefillData = prefillData.copy(firstName = firstName)
            if (!areFieldsEditable) {
                prefilledFieldsSet.add(FieldTypes.FIRST_NAME)
            }
            if (areFieldsEditable) {
                view?.setFieldVisible(FieldTypes.FIRST_NAME)
            }
        }

        if (lastName.isNotBlank()) {
            prefillData = prefillData.copy(lastName = lastName)
            if (!areFieldsEditable) {
                prefilledFieldsSet.add(FieldTypes.LAST_NAME)
            }
            if (areFieldsEditable) {
                view?.setFieldVisible(FieldTypes.LAST_NAME)
            }
        }
        if (gender != VkGender.UNDEFINED) {
            prefillData = prefillData.copy(gender = gender)
            if (!areFieldsEditable) {
                prefilledFieldsSet.add(FieldTypes.GENDER)
            }
            if (areFieldsEditable) {
                view?.setFieldVisible(FieldTypes.GENDER)
            }
        }
        if (birthday != SimpleDate.STUB) {
            prefillData = prefillData.copy(birthday = birthday)
            if (!areFieldsEditable) {
                prefilledFieldsSet.add(FieldTypes.BIRTHDAY)
            }
            if (areFieldsEditable) {
                view?.setFieldVisible(FieldTypes.BIRTHDAY)
            }
        }
        if (avatarUrl.isNotBlank()) {
            prefillData = prefillData.copy(avatarUri = avatarUrl.toUri())
        }

        profileData = prefillData
        // prefilledFields is assigned only at the end, so this check still sees the previous set,
        // which is empty on the first attach.
        view?.lockContinueButton(!checkData())
        view?.setProfileData(profileData)
        // Called whether or not a birthday was prefilled.
        view?.onBirthdayVerified(profileData.birthday)

        view?.lockFields(prefilledFieldsSet)

        this.prefilledFields = prefilledFieldsSet
    }

    private fun validateBirthday(date: SimpleDate) {
        // The date is sent in its toString form.
        superappApi.account.validateBirthday(date.toString())
            .subscribeWithApiErrorHandle(
                commonApiErrorHandler,
                onSuccess = {
                    if (date == profileData.birthday) {
                        // A response for a date the user has since changed is ignored, so a late
                        // success cannot mark a newer date as checked.
                        birthdayWasChecked = true
                        view?.onBirthdayVerified(date)
                        view?.lockContinueButton(!checkData())
                    }
                },
                onApiError = {
                    val apiError = it.error
                    birthdayWasChecked = false
                    it.show(ShowBirthdayErrorAction(apiError, this@EnterProfilePresenter))
                },
                customApiErrorHandler = DefaultInputApiErrorViewDelegate(::showBirthdayError)
            )
            .also(::disposeOnDestroy)
    }

    private fun showServerError(error: UiErrorData.Input) {
        view?.showError(ServerErrorType(error.message))
    }

    private fun showBirthdayError(error: UiErrorData.Input) {
        // Errors that are not VkRawError show nothing; anything that is neither too old nor too
        // young is shown as an incorrect date.
        val vkError = error.rawError as? VkRawError ?: return
        val type = when {
            vkError.isTooOldError() -> BirthdayErrorType.TOO_OLD
            vkError.isTooYoungError() -> BirthdayErrorType.TOO_YOUNG
            else -> BirthdayErrorType.INCORRECT_DATE
        }

        view?.showError(type)
    }

    companion object {
        /**
         * Bundle keys for the three flags kept by onSaveState, plus the request code matched in
         * onActivityResult.
         */
        private const val REQUEST_CODE_AVATAR = 13
        private const val SAVED_STATE_GENDER_PREDICTED = "genderWasPredicted"
        private const val SAVED_STATE_GENDER_SELECTED = "genderWasSelectedByUser"
        private const val SAVED_BIRTHDAY_CHECKED = "birthdayWasChecked"
        /**
         * Pause in milliseconds used by every debounce in attachView.
         */
        private const val DEBOUNCE_TIME = 300L
    }
}
