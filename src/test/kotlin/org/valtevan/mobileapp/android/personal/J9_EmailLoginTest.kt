/*
 * Tests the e-mail login form reached from the drawer: a successful login that updates the header
 * and the personal item, and refused logins. login fills both fields, taps the button and returns
 * the form's view, which the checks then read for field errors and the progress indicator. The
 * refusals are checked in the order they happen: first the form's own checks, with no request
 * sent, then the server's answer.
 */
package org.valtevan.mobileapp.android.personal

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.valtevan.mobileapp.android.AccountSteps
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.other.StatisticsFragment
import org.valtevan.mobileapp.android.screens.personal.LoginFragment
import org.valtevan.mobileapp.android.screens.personal.Personal
import java.time.Duration

/** J9: logging in with e-mail and password on the login screen, and the form's rules. */
@RunWith(RobolectricTestRunner::class)
class J9_EmailLoginTest {
    @After
    fun forget() {
        RxJavaPlugins.reset()
        AccountSteps.reset()
    }

    private fun login(activity: MainActivity, email: String, password: String): View {
        // The view is taken before the click, so the returned form stays the one that was filled
        // even if navigation replaces the front fragment.
        val form = AccountSteps.front(activity).requireView()
        form.findViewById<EditText>(R.id.login_email_edittext).setText(email)
        form.findViewById<EditText>(R.id.login_password_edittext).setText(password)
        form.findViewById<View>(R.id.login_do_login_button).performClick()
        // 150 ms of main-looper time lets the click's immediate effects, such as field errors,
        // show before the caller checks them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        return form
    }

    @Test
    fun j9_userLogsInAndHeaderShowsNameAndEmail() {
        val activity = AccountSteps.startApp().get()
        // A guest's drawer header leads to the login screen
        assertEquals(listOf("Войти", "в личный кабинет"), StandIns.texts(AccountSteps.header(activity)))
        AccountSteps.header(activity).performClick()
        StandIns.idleUntil(300)
        assertTrue(AccountSteps.front(activity) is LoginFragment)

        login(activity, "anna@charity.example", "anna2024")
        StandIns.idleUntil { Personal.isLoggedIn() && AccountSteps.front(activity) !is LoginFragment }

        // The stored public token must be the same one that J12 and J14 start from, which ties
        // these tests to one account in the server's data.
        assertEquals("pt-anna-5f1c9e", TempDataSingleton.publicToken)
        assertEquals(listOf("Анна", "anna"), StandIns.texts(AccountSteps.header(activity)))
        assertEquals(View.VISIBLE, AccountSteps.header(activity).findViewById<View>(R.id.sidemenu_exit).visibility)
        // The personal item now leads to the statistics
        AccountSteps.drawer(activity, R.id.menuItemPersonal)
        assertTrue(AccountSteps.front(activity) is StatisticsFragment)
    }

    @Test
    fun loginForm_refusesBadEmailAndShortPasswordBeforeAsking_andShowsServersRefusal() {
        val activity = AccountSteps.startApp().get()
        AccountSteps.drawer(activity, R.id.menuItemPersonal)

        // An address with no dot after the @ is refused by the form itself. The error is set, no
        // progress shows, and the button stays enabled.
        var form = login(activity, "anna@charity", "anna2024")
        assertEquals("Адрес e-mail указан неправильно", form.findViewById<TextInputLayout>(R.id.outlined_email_textfield).error)
        assertEquals(View.GONE, form.findViewById<View>(R.id.login_progress).visibility)
        assertTrue(form.findViewById<View>(R.id.login_do_login_button).isEnabled)

        // The password is six characters long only when its two spaces are counted. The test
        // expects the minimum-length error, so the spaces are not counted, and the idle afterwards
        // confirms that no login happens later either.
        form = login(activity, "anna@charity.example", " anna ")
        assertEquals(null, form.findViewById<TextInputLayout>(R.id.outlined_email_textfield).error)
        assertEquals("Длина минимум 6 символов", form.findViewById<EditText>(R.id.login_password_edittext).error)
        assertEquals(View.GONE, form.findViewById<View>(R.id.login_progress).visibility)
        StandIns.idleUntil(300)
        assertFalse(Personal.isLoggedIn())

        login(activity, "anna@charity.example", "anna2025")
        StandIns.idleUntil { "Неверный e-mail или пароль" in AccountSteps.shown(activity) }
        assertTrue("Неверный e-mail или пароль" in AccountSteps.shown(activity))
        assertFalse(Personal.isLoggedIn())
        assertTrue(AccountSteps.front(activity) is LoginFragment)

        // Going back while the server's answer is on its way: the answer finds no form, and nothing fails
        val failures = mutableListOf<Throwable>()
        val network = StandIns.holdRequests(failures)
        // The back press comes right after the tap, while the answer is held, so the form is gone
        // when the answer arrives.
        login(activity, "anna@charity.example", "anna2025")
        activity.onBackPressed()
        StandIns.idleUntil(300)
        network.triggerActions()
        StandIns.idleUntil(1000)
        assertTrue(AccountSteps.front(activity) !is LoginFragment)
        assertEquals(emptyList<Throwable>(), failures)
    }
}
