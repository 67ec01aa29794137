/*
 * Runs the personal-account login screen: it checks the e-mail and password form, sends them to
 * the SSO client, and handles the reply in two callbacks. Those callbacks hide the progress bar,
 * unlock the login button and report through snackbars; a successful login also saves the profile
 * and pops back. The social sign-in buttons only record the provider in TempDataSingleton and hand
 * off to MainActivity. mEmail and mPassword are shared state that validateLoginForm fills and
 * login reads, so validation has to come first.
 */
package org.valtevan.mobileapp.android.screens.personal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.bugfender.sdk.Bugfender
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.leinardi.android.speeddial.SpeedDialView

import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.helpers.Util
import org.valtevan.mobileapp.android.helpers.signin.SignInGoogle
import org.valtevan.mobileapp.android.hideKeyboard
import org.valtevan.mobileapp.android.network.SSO.SSOApiClient
import org.valtevan.mobileapp.android.network.SSO.response.LoginResponse

/**
 * The host must be MainActivity: several methods cast activity to it without a check, so any other
 * host, or no host, makes the cast fail.
 */
class LoginFragment : Fragment() {
    companion object {
        private val TAG = javaClass.simpleName
    }

    /**
     * Set in onViewCreated. The skip label, the external pages and a successful login all navigate
     * with it.
     */
    private lateinit var mNavController: NavController

    /**
     * doLogin gets the credentials and two function references, one for a parsed response and one
     * for a thrown error.
     */
    private var ssoClient: SSOApiClient = SSOApiClient()

    /**
     * Only validateLoginForm assigns these. Calling login before any validation would hit
     * uninitialized lateinit properties, and the retry action reuses whatever values the last
     * validation stored.
     */
    private lateinit var mEmail: String
    private lateinit var mPassword: String

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.login_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hostActivity: Activity = requireActivity()
        mNavController = Navigation.findNavController(hostActivity, R.id.nav_host_fragment)

        // The Apple button is shown only on API 26 and up, and its click listener is attached
        // below under the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.findViewById<ImageButton>(R.id.Login_Apple)?.visibility = View.VISIBLE
        } else {
            view.findViewById<ImageButton>(R.id.Login_Apple)?.visibility = View.GONE
        }

        // The progress bar starts hidden; login shows it and both callbacks hide it again.
        view.findViewById<ProgressBar>(R.id.login_progress)?.visibility = View.GONE

        (activity as MainActivity).refreshSetEnabled(false)
        mNavController = Navigation.findNavController(hostActivity, R.id.nav_host_fragment)

        // Each provider button first writes its name into TempDataSingleton.signInProvider and
        // then calls the matching MainActivity method.
        requireView().findViewById<ImageButton>(R.id.Login_Google).setOnClickListener {
            TempDataSingleton.signInProvider = "google"
            (activity as MainActivity).beginFBSignIn()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireView().findViewById<ImageButton>(R.id.Login_Apple)
                .setOnClickListener {
                    TempDataSingleton.signInProvider = "apple"
                    (activity as MainActivity).signInWithApple()
                }
        }

        requireView().findViewById<ImageButton>(R.id.Login_OK).setOnClickListener {
            TempDataSingleton.signInProvider = "ok"
            (activity as MainActivity).signInWithOK()
        }

        // Validation runs first. The button is disabled before login starts, so further taps
        // cannot send another request until a callback turns it back on.
        requireView().findViewById<Button>(R.id.login_do_login_button) // Вход
                .setOnClickListener {
                    TempDataSingleton.logEvent("Клик по кнопке Вход")
                    if (validateLoginForm()) {
                        TempDataSingleton.logEvent("Логин в ЛК")
                        hideKeyboard()
                        setDisabledLoginButton()
                        login()
                    }
                }

        // Registration, the tutorial video and password reset all leave the app through an
        // ACTION_VIEW intent. If no installed app can handle the URI, startActivity throws.
        requireView().findViewById<TextView>(R.id.login_register_label) // Регистрация
                .setOnClickListener {
                    TempDataSingleton.logEvent("Клик по кнопке Регистрация")
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://sso.fund.example/loginForm#wantRegister")
                    startActivity(intent)
                }

        requireView().findViewById<TextView>(R.id.login_video_label) // Обучающее видео по регистрации
                .setOnClickListener {
                    TempDataSingleton.logEvent("Клик по кнопке Обучающее видео по регистрации")
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://www.youtube.com/watch?v=yW62uhe0jTE")
                    startActivity(intent)
                }

        requireView().findViewById<TextView>(R.id.login_forgot_password_label) // Сброс пароля
                .setOnClickListener {
                    TempDataSingleton.logEvent("Клик по кнопке Сброс пароля")
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://sso.fund.example/loginForm#wantreset")
                    startActivity(intent)
                }

        // A long toast explains that the personal account keeps donation history and update
        // subscriptions.
        requireView().findViewById<TextView>(R.id.login_what_for_label) // Зачем нужен личный кабинет
                .setOnClickListener { Toast.makeText(context, "Личный кабинет нужен для сохранения " +
                        "истории пожертвований, а также подписки на обновления о детях.", Toast.LENGTH_LONG)
                    .show() }

        // The privacy policy and user agreement go to Util.openExternal along with the nav
        // controller and a page title, not through an ACTION_VIEW intent.
        requireView().findViewById<TextView>(R.id.login_privacy_label) // О защите данных
                .setOnClickListener{ Util.openExternal(mNavController, "https://fund.example/privacy?hideHeader=true&hideFooter=true",
                        "О защите данных") }

        requireView().findViewById<TextView>(R.id.login_user_agreement) // Пользовательское соглашение
                .setOnClickListener{ Util.openExternal(mNavController, "https://fund.example/useragreement?hideHeader=true&hideFooter=true",
                        "Пользовательское соглашение" ) }

        // Skip pops back without logging in.
        requireView().findViewById<TextView>(R.id.login_skip_label) // Пропустить
                .setOnClickListener { mNavController.popBackStack() }

    }

    private fun validateLoginForm(): Boolean {
        mEmail = requireView().findViewById<TextInputEditText>(R.id.login_email_edittext).text.toString().trim()
        mPassword = requireView().findViewById<TextInputEditText>(R.id.login_password_edittext).text.toString().trim()

        if (!isEmailValid(mEmail)){
            // The e-mail error goes on the outer TextInputLayout, while the password error goes on
            // the EditText itself.
            requireView().findViewById<TextInputLayout>(R.id.outlined_email_textfield).error = "Адрес e-mail указан неправильно"
            return false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.outlined_email_textfield).error = null
        }

        // The length is measured after trimming, so " 12345 " counts as 5 characters and is
        // rejected.
        if (mPassword.length < 6) {
            requireView().findViewById<TextInputEditText>(R.id.login_password_edittext).error = "Длина минимум 6 символов"
            return false
        } else {
            requireView().findViewById<TextInputEditText>(R.id.login_password_edittext).error = null
        }

        return true
    }

    /**
     * Sets up the Google sign-in client with the web client id, installs the app background and
     * sets the toolbar title and controls. onDestroyView clears the background installed here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val mainActivity: MainActivity = activity as MainActivity
        mainActivity.setMGoogleSignInClient(SignInGoogle.getClient(mainActivity, mainActivity.getString(R.string.default_web_client_id)))
        mainActivity.installAppBackground()
        val toolbar = mainActivity.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar?.title = mainActivity.getString(R.string.menu__private_office)
        mainActivity.setupToolbarControls(false, false, false);
    }

    /**
     * Hides the keyboard and removes the background that onActivityCreated installed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).clearAppBackground()
        hideKeyboard()
    }

    /**
     * Waits 100 ms on the main looper, then shows the progress bar and starts the request.
     */
    private fun login(){
        Handler(Looper.getMainLooper()).postDelayed({
            val pb = requireView().findViewById<ProgressBar>(R.id.login_progress)
            pb.visibility = View.VISIBLE

            ssoClient.doLogin(mEmail, mPassword, ::onLoginSuccess, ::onLoginFailed)
        }, 100)
    }

    /**
     * Returns at once if the view is already gone, since every later step uses requireView.
     * Otherwise it hides the progress and unlocks the button before checking data.success.
     */
    fun onLoginSuccess(data: LoginResponse) {
        if (view == null) return
        val pb = requireView().findViewById<ProgressBar>(R.id.login_progress)
        pb.visibility = View.GONE

        setEnabledLoginButton()

        if (data.success) {
            // Stores first name, e-mail, login and public token, then tags the logging session
            // with the e-mail.
            Personal.setUserProfileByLogin(data.first_name, data.email, data.login, data.public_token)
            Bugfender.i("PERSONAL", "User ${data.email} logged in!")
            Bugfender.setDeviceString("user.email", data.email)

            // The snackbar is anchored to the activity's main_fab, and the !! means that view has
            // to exist.
            val sdv = activity?.findViewById<SpeedDialView>(R.id.main_fab)!!
            Snackbar.make(sdv, "Успешный вход в ЛК", Snackbar.LENGTH_SHORT).setAnchorView(sdv).show()

            mNavController.popBackStack()
        } else if (!data.success ) {
            // On a rejected login the server's errorMsg is shown, or a generic message when it is
            // null, and the screen stays open.
            val sdv = activity?.findViewById<SpeedDialView>(R.id.main_fab)!!
            Snackbar.make(sdv, "${data.errorMsg ?: "Неуточненная ошибка входа"}", Snackbar.LENGTH_LONG).setAnchorView(sdv).show()
        }
    }

    /**
     * Handles a thrown error such as a network failure. It checks that the view still exists,
     * hides the progress, logs a warning and shows the error text, falling back to a network-error
     * message when the text is null.
     */
    private fun onLoginFailed(error: Throwable?) {
        if (view == null) return
        val pb = requireView().findViewById<ProgressBar>(R.id.login_progress)
        pb.visibility = View.GONE

        Bugfender.w("PERSONAL", "onLoginFailed: ${error?.localizedMessage}")

        val sdv = activity?.findViewById<SpeedDialView>(R.id.main_fab)!!
        Snackbar.make(sdv, "${error?.localizedMessage ?: "Ошибка сети"}", Snackbar.LENGTH_LONG)
                .setAnchorView(sdv)
                .show()

        // Unlocks the button, then shows an indefinite snackbar with a retry action.
        setEnabledLoginButton()

        val retrySdv = activity?.findViewById<SpeedDialView>(R.id.main_fab)!!
        Snackbar.make(retrySdv, error?.localizedMessage ?: "Ошибка сети", Snackbar.LENGTH_INDEFINITE)
                .setAction("ПОВТОР", object: View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Retry checks the fragment's own view, not the clicked one. It then locks
                        // the button and calls login with the stored credentials without
                        // validating them again.
                        if (this@LoginFragment.view == null) return
                        setDisabledLoginButton()
                        login()
                    }
                }).show()
    }

    /**
     * Uses Android's EMAIL_ADDRESS pattern. matches() requires the whole string to match, so an
     * empty string returns false.
     */
    private fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Disables the button and turns off clicks. Styling runs only while a context exists: it
     * applies the shared tint list and white text.
     */
    private fun setDisabledLoginButton() {
        requireView().findViewById<Button>(R.id.login_do_login_button).setEnabled(false)
        requireView().findViewById<Button>(R.id.login_do_login_button).setClickable(false)
        context?.let {
            requireView().findViewById<Button>(R.id.login_do_login_button)
                    .setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                    it, R.color.color_state_list
                            )
                    )
            requireView().findViewById<Button>(R.id.login_do_login_button)
                    .setTextColor(ContextCompat.getColor(it, R.color.material_white_1000))
        }
    }

    /**
     * Reverses setDisabledLoginButton with the same tint list, but uses colorRF_shadow for the
     * text instead of white.
     */
    private fun setEnabledLoginButton() {
        requireView().findViewById<Button>(R.id.login_do_login_button).setEnabled(true)
        requireView().findViewById<Button>(R.id.login_do_login_button).setClickable(true)
        context?.let {
            requireView().findViewById<Button>(R.id.login_do_login_button)
                    .setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                    it, R.color.color_state_list
                            )
                    )
            requireView().findViewById<Button>(R.id.login_do_login_button)
                    .setTextColor(ContextCompat.getColor(it, R.color.colorRF_shadow))
        }
    }
}
