// Stand-in for the VK SDK's enter-name/profile screen of a sign-up: name fields, gender, birthday
// and avatar, run by the SDK's EnterProfilePresenter.
package com.vk.auth.entername

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.common.R
import com.vk.auth.client.R as ClientR
import com.vk.auth.entername.EnterProfileContract.BirthdayErrorType
import com.vk.auth.entername.EnterProfileContract.FieldTypes
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.multiaccount.api.SimpleDate
import io.reactivex.rxjava3.core.Observable

/** The profile screen; [createArgs] says which names and whether gender and birthday are asked. */
internal class EnterProfileFragment : BaseAuthFragment<EnterProfilePresenter>(), EnterProfileContract.View {
    override val eventScreen = SchemeStatSak.EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF

    internal lateinit var firstNameView: EditText
    internal lateinit var lastNameView: EditText
    internal lateinit var genderView: TextView
    internal lateinit var birthdayView: EditText
    internal lateinit var errorView: TextView
    private lateinit var avatarView: ImageView
    private lateinit var fields: Map<FieldTypes, View>
    private var gender = VkGender.UNDEFINED

    override fun createPresenter(savedInstanceState: Bundle?): EnterProfilePresenter {
        val args = requireArguments()
        return EnterProfilePresenter(
            savedInstanceState, RequiredNameType.valueOf(args.getString(KEY_NAME_TYPE)!!), args.getBoolean(KEY_GENDER), args.getBoolean(KEY_BIRTHDAY),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val args = requireArguments()
        fun field(hint: Int, shown: Boolean) = EditText(context).apply {
            setHint(hint)
            isSingleLine = true
            visibility = if (shown) View.VISIBLE else View.GONE
        }
        val names = args.getString(KEY_NAME_TYPE) != RequiredNameType.WITHOUT_NAME.name
        avatarView = ImageView(context).apply { setOnClickListener { presenter.onAvatarClick(this@EnterProfileFragment) } }
        firstNameView = field(ClientR.string.vk_auth_sign_up_first_name, names)
        lastNameView = field(ClientR.string.vk_auth_sign_up_last_name, names)
        genderView = TextView(context).apply {
            setText(ClientR.string.vk_auth_sign_up_gender)
            visibility = if (args.getBoolean(KEY_GENDER)) View.VISIBLE else View.GONE
            setOnClickListener { GenderBottomSheetMenu(context, presenter::onGenderSelected, gender).show() }
        }
        birthdayView = field(ClientR.string.vk_auth_sign_up_birthday, args.getBoolean(KEY_BIRTHDAY))
        errorView = TextView(context).apply { visibility = View.GONE }
        val continueView = Button(context).apply {
            id = R.id.continue_btn
            setText(R.string.vk_auth_account_continue)
            setOnClickListener { presenter.onContinueClick() }
        }
        fields = mapOf(FieldTypes.FIRST_NAME to firstNameView, FieldTypes.LAST_NAME to lastNameView, FieldTypes.GENDER to genderView, FieldTypes.BIRTHDAY to birthdayView)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            listOf(avatarView, firstNameView, lastNameView, genderView, birthdayView, errorView, continueView).forEach(::addView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!presenter.onActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun firstNameChangeEvents() = firstNameView.changes()

    override fun lastNameChangeEvents() = lastNameView.changes()

    override fun birthdayChangeEvents(): Observable<SimpleDate> = birthdayView.changes().map(::parseDate)

    override fun lockContinueButton(lock: Boolean) {
        continueButton?.isEnabled = !lock
    }

    override fun setProfileData(profileData: EnterProfileContract.ProfileData) {
        firstNameView.setIfChanged(profileData.firstName)
        lastNameView.setIfChanged(profileData.lastName)
        gender = profileData.gender
        genderView.setText(
            when (gender) {
                VkGender.MALE -> R.string.vk_auth_sign_up_gender_male
                VkGender.FEMALE -> R.string.vk_auth_sign_up_gender_female
                VkGender.UNDEFINED -> ClientR.string.vk_auth_sign_up_gender
            }
        )
        avatarView.isSelected = profileData.avatarUri != null
        if (profileData.birthday != SimpleDate.STUB) birthdayView.setIfChanged(profileData.birthday.toString())
    }

    override fun setFieldVisible(field: FieldTypes) {
        fields.getValue(field).visibility = View.VISIBLE
    }

    override fun lockFields(fields: Set<FieldTypes>) = fields.forEach { this.fields.getValue(it).isEnabled = false }

    override fun onBirthdayVerified(date: SimpleDate) {
        if (date != SimpleDate.STUB) errorView.visibility = View.GONE
    }

    override fun showError(error: EnterProfileContract.ErrorType) {
        errorView.text = when (error) {
            BirthdayErrorType.TOO_OLD -> getString(ClientR.string.vk_auth_sign_up_birthday_too_old)
            BirthdayErrorType.TOO_YOUNG -> getString(ClientR.string.vk_auth_sign_up_birthday_too_young)
            BirthdayErrorType.INCORRECT_DATE -> getString(ClientR.string.vk_auth_sign_up_birthday_incorrect)
            is EnterProfileContract.ServerErrorType -> error.message
        }
        errorView.visibility = View.VISIBLE
    }

    private fun EditText.changes(): Observable<String> = Observable.create { emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) = emitter.onNext(s.toString())
        }
        addTextChangedListener(watcher)
        emitter.setCancellable { removeTextChangedListener(watcher) }
    }

    private fun EditText.setIfChanged(value: String) {
        if (text.toString() != value) setText(value)
    }

    private fun parseDate(text: String): SimpleDate {
        val parts = text.trim().split('.').map { it.toIntOrNull() }
        return if (parts.size == 3 && parts.all { it != null }) SimpleDate(parts[0]!!, parts[1]!!, parts[2]!!) else SimpleDate.STUB
    }

    companion object {
        private const val KEY_NAME_TYPE = "requiredNameType"
        private const val KEY_GENDER = "needGender"
        private const val KEY_BIRTHDAY = "needBirthday"

        /** The arguments of the screen asking [requiredNameType] names, and gender and birthday when needed. */
        fun createArgs(requiredNameType: RequiredNameType, needGender: Boolean, needBirthday: Boolean): Bundle =
            bundleOf(KEY_NAME_TYPE to requiredNameType.name, KEY_GENDER to needGender, KEY_BIRTHDAY to needBirthday)
    }
}
