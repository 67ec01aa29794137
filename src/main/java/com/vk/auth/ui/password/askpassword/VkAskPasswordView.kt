/*
 * Shows the ask-password screen: a user card with avatar, name and phone, a password field, an
 * error line and a loading Next button. The view creates its own VkAskPasswordPresenter in init
 * and forwards clicks, attach and detach events and the supplied VkAskPasswordData to it. The
 * presenter drives the screen back through the VkAskPasswordContract.View methods here.
 * setAskPasswordData picks the description text, and showNotMyAccount opens a bottom sheet whose
 * buttons route back to the presenter.
 */
package com.vk.auth.ui.password.askpassword

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.client.R
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.ext.styledSak
import com.vk.superapp.utils.styledSak

open class VkAskPasswordView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx.styledSak(), attrs, defStyleAttr), VkAskPasswordContract.View {

    private val presenter: VkAskPasswordPresenter
    private val nameView: TextView
    private val phoneView: TextView
    private val descriptionView: TextView
    private val errorView: TextView
    private val passwordView: VkAuthPasswordView
    private val avatarController: VKImageController<View>
    private val notMyAccountView: View
    private val nextButton: VkLoadingButton
    private val userGroup: Group

    init {
        // Inflation must come first, since every findViewById below looks up views from
        // vk_ask_password_layout attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.vk_ask_password_layout, this, true)
        // Unwrap the context until the hosting FragmentActivity is reached
        var activityContext = context
        while (activityContext !is FragmentActivity && activityContext is ContextWrapper) {
            activityContext = activityContext.baseContext
        }
        // If the wrapper chain ends without a FragmentActivity, the !! throws, so this view can
        // only be created inside one.
        val activity = (activityContext as? FragmentActivity)!!
        // The activity doubles as the router and must implement VkAskPasswordContract.Router,
        // otherwise this cast throws ClassCastException.
        presenter = VkAskPasswordPresenter(context, this, activity as VkAskPasswordContract.Router)

        nameView = findViewById(R.id.name)
        phoneView = findViewById(R.id.phone)
        descriptionView = findViewById(R.id.description)
        errorView = findViewById(R.id.error_view)
        passwordView = findViewById(R.id.password_container)

        // The password field's action button starts the forgot-password flow in the presenter.
        passwordView.setActionButtonClickListener({ presenter.onForgotPassword() }, true)

        avatarController = superappImage.factory.create(context)
        // The image controller's view takes the placeholder's place in the layout, so avatars
        // loaded in showUser appear there.
        findViewById<VKPlaceholderView>(R.id.profile_avatar_placeholder).replaceWith(avatarController.view)
        notMyAccountView = findViewById<View>(R.id.not_my_account).apply {
            setOnClickListener { presenter.onNotMyAccountClick() }
        }

        nextButton = findViewById<VkLoadingButton>(R.id.next).apply {
            setOnClickListener {
                // The password is read at click time and passed on as entered; any checks on it
                // are left to the presenter.
                val password = passwordView.getPassword()
                presenter.onPasswordEntered(password)
            }
        }

        userGroup = findViewById(R.id.user_group)
    }

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate? {
        return DefaultCommonApiErrorViewDelegate(context)
    }

    override fun hideError() {
        errorView.setGone()
        // Passing null clears the error background set by showError, so these two methods toggle
        // the same pair of states.
        passwordView.setPasswordBackgroundId(null)
    }

    override fun hideProgress() {
        nextButton.isLoading = false
    }

    override fun hideUser() {
        userGroup.setGone()
        notMyAccountView.setGone()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is attached after the view enters the window and detached before it
        // leaves, so it only reaches the view while attached.
        presenter.onAttach()
    }

    override fun onDetachedFromWindow() {
        presenter.onDetach()
        super.onDetachedFromWindow()
    }

    open fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        presenter.setAskPasswordData(askPasswordData)
        // Only login data without a known user gets the login-specific text; every other data
        // type, or login data with a user, gets the generic text.
        if (askPasswordData is VkAskPasswordForLoginData && askPasswordData.user == null) {
            val login = askPasswordData.login
            val msg = context.getString(R.string.vk_connect_ask_password_by_email, login)
            // indexOf finds the first occurrence of the login in the formatted message; for
            // example, with the login at index 12 and 7 characters long, the span covers indices
            // 12 to 18, with end index 19 exclusive.
            val loginStartIndex = msg.indexOf(login)

            // Only the login part is colored with the vk_text_primary theme color; the rest of the
            // message keeps the view's own text color.
            context.resolveColor(R.attr.vk_text_primary).let {
                val description = SpannableString(msg)
                description.setSpan(
                    ForegroundColorSpan(it),
                    loginStartIndex,
                    loginStartIndex + login.length,
                    0
                )
                descriptionView.text = description
            }
        } else {
            descriptionView.setText(R.string.vk_connect_ask_password_vkid)
        }
    }

    override fun showError(text: String) {
        errorView.text = text
        errorView.setVisible()
        passwordView.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
    }

    override fun showErrorToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun showNotMyAccount() {
        var icon = AppCompatResources.getDrawable(context, R.drawable.vk_icon_new_logo_vk_56)
        icon = icon?.apply {
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same resource drawable.
            mutate()
            val color = context.resolveColor(R.attr.vk_landing_primary_button_background)
            setTint(color)
        }

        val eventScreen = SchemeStatSak.EventScreen.PARTIAL_EXPAND_HAVE_ACCOUNT
        val delegate = VkAuthModalDialogDelegate(eventScreen, true)

        val onClickListener = ModalDialogInterface.OnClickListener { which ->
            delegate.onActionClick()
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> presenter.onEnterLoginPasswordClick()
                DialogInterface.BUTTON_NEGATIVE -> presenter.onSignUpClick()
                else -> { }
            }
        }
        val modal = ModalBottomSheet.Builder(context, delegate)
            .styledSak()
            .setIcon(icon)
            .setTitle(R.string.vk_connect_profile_exists_question_vkid)
            .setPositiveButton(R.string.vk_connect_profile_exists_yes, onClickListener)
            .setNegativeButton(R.string.vk_connect_profile_exists_no, onClickListener)
        modal.show("NotMyAccount")
    }

    override fun showProgress() {
        nextButton.isLoading = true
    }

    override fun showUser(fullName: String?, phone: String?, avatar: String?, canChangeAccount: Boolean) {
        nameView.text = fullName
        phoneView.text = VkPhoneFormatUtils.replacePhoneAsterisks(phone)
        avatarController.load(avatar, VkAuthViewUtils.createAvatarImageParams(context))
        userGroup.setVisible()
        // The not-my-account link is shown only when canChangeAccount is true, and hideUser hides
        // it together with the user group.
        notMyAccountView.setVisibleOrGone(canChangeAccount)
    }

}
