/*
 * Screen that offers to continue as a saved account picked in a user carousel, or to use another
 * account, sign up or open the logo action, all through the presenter. After inflating, it wires
 * buttons to the presenter and toggles a settings mode where the carousel becomes configurable and
 * the regular buttons hide. Locking the UI disables its extra buttons as well as the base ones.
 * The legal-notes text is built by TermsControllerNew from the continue button's text, so the
 * views must be looked up before the controller is created.
 */
package com.vk.auth.init.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.vk.auth.common.R
import com.vk.auth.init.carousel.BaseProfileCarouselFragment
import com.vk.auth.terms.TermsControllerNew
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.UserItem

open class ExchangeLoginFragment : BaseProfileCarouselFragment<ExchangeLoginPresenter>(), ExchangeLoginView {

    private lateinit var useAnotherAccountButton: View
    private var registerButton: View? = null
    private lateinit var settingsButton: View
    private lateinit var settingsDoneButton: View
    private lateinit var disabledSettingsButtons: Group
    private lateinit var legalNotesView: TextView

    private lateinit var termsController: TermsControllerNew

    override fun createPresenter(savedInstanceState: Bundle?): ExchangeLoginPresenter =
        ExchangeLoginPresenter(savedInstanceState)

    override val eventScreen: SchemeStatSak.EventScreen
        get() = SchemeStatSak.EventScreen.START_PROCEED_AS

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.vk_auth_exchange_login_fragment, container, false)

    /**
     * The terms controller is released before the base teardown; it is created in onViewCreated,
     * so this assumes the view was created.
     */
    override fun onDestroyView() {
        termsController.onDestroyView()
        super.onDestroyView()
    }

    /**
     * Leaves settings mode by making the carousel non-configuring, showing the regular buttons
     * again and hiding the done button.
     */
    protected open fun onSettingsDone() {
        // The carousel and its children are excluded, so the fade applies only to the button swap.
        val settingsDoneTransition = TransitionSet()
            .addTransition(Fade())
            .excludeTarget(userCarousel, true)
            .excludeChildren(userCarousel, true)
        TransitionManager.beginDelayedTransition(view as ViewGroup, settingsDoneTransition)
        userCarousel.setConfiguring(false)
        disabledSettingsButtons.setVisible()
        settingsDoneButton.setGone()
    }

    /**
     * Enters settings mode, the mirror of onSettingsDone. The regular buttons become invisible,
     * not gone, so the layout keeps their space.
     */
    protected open fun onSettingsOpen() {
        val settingsOpenTransition = TransitionSet()
            .addTransition(Fade())
            .excludeTarget(userCarousel, true)
            .excludeChildren(userCarousel, true)
        TransitionManager.beginDelayedTransition(view as ViewGroup, settingsOpenTransition)
        userCarousel.setConfiguring(true)
        disabledSettingsButtons.setInvisible()
        settingsDoneButton.setVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        useAnotherAccountButton = view.findViewById(R.id.use_another_account)
        useAnotherAccountButton.setOnClickListenerWithLock {
            presenter.onUseAnotherAccountCLick()
        }

        // The register button is optional in the layout, so it stays nullable and is used with
        // safe calls.
        registerButton = view.findViewById<View?>(R.id.register)?.apply {
            setOnClickListenerWithLock {
                presenter.onSignUpClick()
            }
        }

        settingsButton = view.findViewById(R.id.settings)
        settingsButton.setOnClickListener { onSettingsOpen() }
        settingsDoneButton = view.findViewById(R.id.settings_done)
        settingsDoneButton.setOnClickListener { onSettingsDone() }

        disabledSettingsButtons = view.findViewById(R.id.disabled_settings_buttons)

        legalNotesView = view.findViewById(R.id.exchange_login_legal_notes)

        // Reads continueButton after super.onViewCreated; if that button or its text is null, an
        // empty string is passed.
        termsController = TermsControllerNew(presenter, legalNotesView, continueButton?.text?.toString().orEmpty())

        view.findViewById<View?>(R.id.logo)?.setOnClickListenerWithLock {
            presenter.onLogoClick()
        }
    }

    /**
     * Passing true disables these buttons; the optional register button is skipped when absent.
     */
    override fun setUiLocked(lock: Boolean) {
        super.setUiLocked(lock)
        useAnotherAccountButton.isEnabled = !lock
        registerButton?.isEnabled = !lock
        settingsButton.isEnabled = !lock
    }

    /**
     * The index is read only when there is more than one user. For example, two users and index 1
     * give the personalised text with users[1].firstName, while a single user gets the generic
     * continue text.
     */
    override fun updateContinueButton(users: List<UserItem>, index: Int) {
        continueButton?.text = if (users.size > 1) {
            getString(R.string.vk_auth_account_continue_as, users[index].firstName)
        } else {
            getString(R.string.vk_auth_account_continue)
        }
    }
}
