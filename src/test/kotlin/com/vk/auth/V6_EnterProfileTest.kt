/*
 * Tests EnterProfileFragment, which checks name, gender and birthday and, on continue, stores an
 * EnterProfileData in AuthLib.signUpDataHolder. start installs a TestScheduler as the Rx
 * computation scheduler, so the screen's timed input checks run only when settle advances it by
 * 300 ms. start also sets an AuthConfig built from DefaultAuthRouter and DefaultSignUpStrategy and
 * resets the holder, and resetSchedulers restores the Rx defaults after each test. Typing goes
 * through type and enter, which settle before any assert.
 */
package com.vk.auth

import android.view.View
import com.vk.auth.entername.EnterProfileData
import com.vk.auth.entername.EnterProfileFragment
import com.vk.auth.entername.RequiredNameType
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthLib
import com.vk.auth.main.DefaultAuthRouter
import com.vk.auth.main.DefaultSignUpStrategy
import com.vk.auth.main.SignUpIncompleteFieldsModel
import com.vk.startVkKit
import com.vk.superapp.core.api.models.VkGender
import com.vk.superapp.multiaccount.api.SimpleDate
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** V6 enter name/profile: the profile screen checks the name, gender and birthday before the sign-up goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V6_EnterProfileTest {
    /**
     * Virtual clock: work scheduled on it runs only when advanceTimeBy moves it.
     */
    private val debounce = TestScheduler()

    @Before
    fun start() {
        val app = startVkKit()
        // Every request for the computation scheduler now returns debounce, so time passes there
        // only when settle moves it.
        RxJavaPlugins.setComputationSchedulerHandler { debounce }
        AuthLib.authConfig = DefaultAuthRouter(app).let { AuthConfig(it, DefaultSignUpStrategy(it)) }
        // Reset so that enteredProfile stays null until a continue succeeds and fields are
        // editable unless a test locks them.
        AuthLib.signUpDataHolder.apply {
            enteredProfile = null
            signUpIncompleteFieldsModel = null
            areFieldsEditable = true
        }
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    private fun open(names: RequiredNameType, gender: Boolean = false, birthday: Boolean = false): EnterProfileFragment {
        val screen = EnterProfileFragment().apply { arguments = EnterProfileFragment.createArgs(names, gender, birthday) }
        authActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    private fun settle() {
        // Moves the virtual clock 300 ms so checks scheduled within that span fire, then idle()
        // runs the main-thread work they post.
        debounce.advanceTimeBy(300, TimeUnit.MILLISECONDS)
        idle()
    }

    private fun EnterProfileFragment.type(first: String, last: String) {
        firstNameView.setText(first)
        lastNameView.setText(last)
        settle()
    }

    private fun EnterProfileFragment.continueView(): View = requireView().findViewById(com.vk.auth.common.R.id.continue_btn)

    private fun EnterProfileFragment.tapContinue() {
        continueView().performClick()
        idle()
    }

    @Test
    fun v6_emptyNameIsRefusedAndAFullNameGoesOnThroughTheSignUpStrategy() {
        val screen = open(RequiredNameType.FIRST_AND_LAST_NAME)
        screen.type("", "")
        // With both names blank, continue stays disabled.
        assertFalse(screen.continueView().isEnabled)
        screen.type("12", "Ivanova")
        screen.tapContinue()
        // 12 as a first name enables continue but is refused on tap with this message, and nothing
        // is stored.
        assertEquals("Enter your real first and last name", screen.errorView.text.toString())
        assertNull(AuthLib.signUpDataHolder.enteredProfile)
        screen.type("Anna", "Ivanova")
        screen.tapContinue()
        // A valid name stores first and last name, with gender UNDEFINED and birthday
        // SimpleDate.STUB because neither was requested.
        assertEquals(EnterProfileData(null, "Anna", "Ivanova", VkGender.UNDEFINED, null, SimpleDate.STUB), AuthLib.signUpDataHolder.enteredProfile)
    }

    @Test
    fun v6_genderIsGuessedFromTheNameAndTheUsersPickWins() {
        val screen = open(RequiredNameType.FIRST_AND_LAST_NAME, gender = true)
        screen.type("Anna", "")
        // With gender requested, a missing last name still keeps continue disabled.
        assertFalse(screen.continueView().isEnabled)
        screen.type("Anna", "Ivanova")
        // The gender is filled as Female from the name Anna Ivanova.
        assertEquals("Female", screen.genderView.text.toString())
        assertTrue(screen.continueView().isEnabled)

        // The gender picker opens as a dialog; the Male row is clicked through the parent of its
        // label.
        screen.genderView.performClick()
        idle()
        (viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Male")!!.parent as View).performClick()
        idle()
        // Retyping the name after a pick does not override it: Male stays even for Petrova.
        screen.type("Anna", "Petrova")
        assertEquals("Male", screen.genderView.text.toString())
        screen.tapContinue()
        assertEquals(VkGender.MALE, AuthLib.signUpDataHolder.enteredProfile!!.gender)
    }

    @Test
    fun v6_birthdayMustBeARealDateOfAUserOldEnough() {
        val screen = open(RequiredNameType.WITHOUT_NAME, birthday = true)
        // Types the birthday as day.month.year and settles the timed check.
        fun enter(date: String) {
            screen.birthdayView.setText(date)
            settle()
        }
        // 2020 is too young, 1800 is refused by the year check, 31.02.1990 is not a real date, and
        // 28.02.1990 passes and clears the error.
        enter("01.01.2020")
        assertEquals("You are too young to sign up", screen.errorView.text.toString())
        assertFalse(screen.continueView().isEnabled)
        enter("01.01.1800")
        assertEquals("Check the year of birth", screen.errorView.text.toString())
        enter("31.02.1990")
        assertEquals("Enter a real date", screen.errorView.text.toString())
        enter("28.02.1990")
        assertEquals(View.GONE, screen.errorView.visibility)
        assertTrue(screen.continueView().isEnabled)
        screen.tapContinue()
        // With WITHOUT_NAME the names stay null and the date is stored as SimpleDate(day, month,
        // year), here 28, 2, 1990.
        assertEquals(EnterProfileData(null, null, null, VkGender.UNDEFINED, null, SimpleDate(28, 2, 1990)), AuthLib.signUpDataHolder.enteredProfile)
    }

    @Test
    fun v6_lockedKnownNamesCountAndAFullNameIsJoinedFirstNameFirst() {
        // Names already known from an incomplete sign-up, made read-only by areFieldsEditable =
        // false.
        AuthLib.signUpDataHolder.signUpIncompleteFieldsModel = SignUpIncompleteFieldsModel("Anna", "Ivanova", null, null, null)
        AuthLib.signUpDataHolder.areFieldsEditable = false
        val screen = open(RequiredNameType.FULL_NAME, gender = true)
        // Nothing is typed; settle alone lets the prefilled names pass the checks.
        settle()
        assertFalse(screen.firstNameView.isEnabled)
        assertTrue(screen.continueView().isEnabled)
        screen.tapContinue()
        // FULL_NAME joins the names as Anna Ivanova in the first field and leaves the split names
        // null; gender is FEMALE without any pick.
        assertEquals(EnterProfileData("Anna Ivanova", null, null, VkGender.FEMALE, null, SimpleDate.STUB), AuthLib.signUpDataHolder.enteredProfile)
    }
}
