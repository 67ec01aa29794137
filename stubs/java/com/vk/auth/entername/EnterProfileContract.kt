// Stand-in for the VK SDK's contract of the enter-name/profile screen, its data and name rules.
package com.vk.auth.entername

import android.net.Uri
import androidx.fragment.app.Fragment
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.multiaccount.api.SimpleDate
import io.reactivex.rxjava3.core.Observable

/** Which names the sign-up asks for. */
enum class RequiredNameType { WITHOUT_NAME, FIRST_AND_LAST_NAME, FULL_NAME }

/** The profile entered at sign-up, handed to the sign-up strategy. */
data class EnterProfileData(
    val fullName: String?,
    val firstName: String?,
    val lastName: String?,
    val gender: VkGender,
    val avatarUri: Uri?,
    val birthday: SimpleDate,
)

/** The enter-name/profile screen and its presenter. */
interface EnterProfileContract {
    /** The fields of the screen. */
    enum class FieldTypes { FIRST_NAME, LAST_NAME, GENDER, BIRTHDAY }

    /** An error shown on the screen. */
    sealed interface ErrorType

    /** Why a birthday was refused. */
    enum class BirthdayErrorType : ErrorType { TOO_OLD, TOO_YOUNG, INCORRECT_DATE }

    /** A refusal of the server, with its text. */
    data class ServerErrorType(val message: String?) : ErrorType

    /** What the screen shows. */
    data class ProfileData(
        val firstName: String,
        val lastName: String,
        val gender: VkGender,
        val avatarUri: Uri?,
        val birthday: SimpleDate,
    ) {
        companion object {
            val STUB = ProfileData("", "", VkGender.UNDEFINED, null, SimpleDate.STUB)
        }
    }

    interface View : AuthView {
        fun firstNameChangeEvents(): Observable<String>
        fun lastNameChangeEvents(): Observable<String>
        fun birthdayChangeEvents(): Observable<SimpleDate>
        fun lockContinueButton(lock: Boolean)
        fun setProfileData(profileData: ProfileData)
        fun setFieldVisible(field: FieldTypes)
        fun lockFields(fields: Set<FieldTypes>)
        fun onBirthdayVerified(date: SimpleDate)
        fun showError(error: ErrorType)
    }

    interface Presenter : AuthPresenter<View> {
        fun onAvatarClick(fragment: Fragment)
        fun onContinueClick()
        fun onGenderSelected(clickedGender: VkGender)
    }
}
