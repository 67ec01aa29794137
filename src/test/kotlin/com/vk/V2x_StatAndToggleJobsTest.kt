/*
 * Robolectric tests for VK statistics, session and toggle code: registration funnel screens and
 * their events, element interaction times, SAK step events with id chaining, the session error
 * debug event, key storage alias patterns, and feature toggle managers. Stat.savedEvents and
 * RegistrationFunnelsTracker are process-wide, so they are cleared before each test, and most
 * assertions read the last saved event.
 */
package com.vk

import android.os.Looper
import android.widget.CheckBox
import com.vk.registration.funnels.RegistrationElementsTracker
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.registration.funnels.ScreenReturnCaptcha
import com.vk.registration.funnels.TrackingElement
import com.vk.registration.funnels.isElementFilled
import com.vk.stat.Stat
import com.vk.stat.sak.SakEventGenerator
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.sak.model.builders.SakStepEventBuilder
import com.vk.stat.sak.model.builders.SuperappStatConfig
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.stat.utils.EventState
import com.vk.superapp.sessionmanagment.impl.SessionStatInteractorImpl
import com.vk.superapp.sessionmanagment.impl.data.aliasAsWildcardPattern
import com.vk.superapp.sessionmanagment.impl.data.source.KeyStorageSQLiteHelper
import com.vk.toggle.FeatureManager
import com.vk.toggle.anonymous.AnonymousFeatureManager
import com.vk.toggle.anonymous.SakFeatures
import com.vk.toggle.debug.UserToggle
import com.vk.toggle.internal.ToggleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

/** V23 session storage, V25 registration funnels and SAK events, V27 feature toggles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V2x_StatAndToggleJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Without this reset, screens and events from an earlier test would change the null,
        // single and size checks below.
        RegistrationFunnelsTracker.reset()
        Stat.savedEvents.clear()
    }

    /**
     * Unwraps the last saved event down to its registration item; !! fails the test when that
     * event carries none.
     */
    private fun lastRegistrationEvent() =
        ((Stat.savedEvents.last() as SakStatEvent).event as SchemeStatSak.TypeAction).typeRegistrationItem!!

    @Test
    fun v25_funnelRecordsScreenChangesTheirFieldsAndEvents() {
        RegistrationFunnel.onProceedToProfile(arrayListOf(RegistrationFieldItem(RegistrationFieldItem.Name.SOURCE, "", "", "x")))
        shadowOf(Looper.getMainLooper()).idle()
        // Before onStartWithLanding no funnel is active, so proceeding to the profile records no
        // screen.
        assertEquals(null, RegistrationFunnelsTracker.currentScreen) // no funnel started: nothing recorded

        RegistrationFunnel.onStartWithLanding()
        RegistrationFunnel.onProceedToProfile(arrayListOf(RegistrationFieldItem(RegistrationFieldItem.Name.SOURCE, "", "", "x")))
        shadowOf(Looper.getMainLooper()).idle()
        // After the landing start, proceeding moves START to the previous screen, and the source
        // field is stored with the new current screen.
        assertEquals(EventScreen.START, RegistrationFunnelsTracker.previousScreen)
        assertEquals(EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF, RegistrationFunnelsTracker.currentScreen)
        assertEquals("x", RegistrationFunnel.getCurrentScreenField(RegistrationFieldItem.Name.SOURCE)?.entityValue)

        RegistrationFunnel.onCaptchaSolved()
        assertEquals(SchemeStatSak.TypeRegistrationItem.EventType.CAPTCHA_SUCCESS, lastRegistrationEvent().eventType)
        // The captcha success event is tagged with the screen that was current when it fired, not
        // with a captcha screen.
        assertEquals(EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF, (Stat.savedEvents.last() as SakStatEvent).screen)

        ScreenReturnCaptcha(true).invoke()
        assertEquals(EventScreen.CAPTCHA, RegistrationFunnelsTracker.previousScreen)
        // ScreenReturnCaptcha(true) records the captcha as the previous screen with one field
        // valued "1"; an unchecked CheckBox reports "0".
        assertEquals("1", RegistrationFunnelsTracker.previousScreenFields.single().value)
        assertEquals("0", CheckBox(app).isElementFilled())
    }

    @Test
    fun v25_elementsTrackerKeepsFirstTimeAndFiresFirstEventOnce() {
        // The elements tracker is not covered by the shared reset, so it is cleared here.
        RegistrationElementsTracker.reset()
        val type = SchemeStatSak.TypeRegistrationItem.EventType.INPUT_EMAIL
        RegistrationElementsTracker.trackInteraction(TrackingElement.Registration.CAPTCHA, type)
        val first = RegistrationElementsTracker.getFirstInteraction(TrackingElement.Registration.CAPTCHA)
        // Sleeping 2 ms makes the second interaction time strictly later, so the last time can
        // differ from the first.
        Thread.sleep(2)
        RegistrationElementsTracker.trackInteraction(TrackingElement.Registration.CAPTCHA, type)
        assertEquals(first, RegistrationElementsTracker.getFirstInteraction(TrackingElement.Registration.CAPTCHA))
        assertTrue(RegistrationElementsTracker.getLastInteraction(TrackingElement.Registration.CAPTCHA).toLong() > first.toLong())
        // Two interactions with one element send only one event.
        assertEquals(1, Stat.savedEvents.size)
    }

    @Test
    fun v25_sakStepEventsMarkFirstSessionOnceAndGeneratorChainsIds() {
        val config = SuperappStatConfig("1", "pkg", 7, "dev") { 9L }
        val step = SchemeStatSak.TypeSakSessionsEventItem.Step.COMPLETE_SESSION
        val first = SakStepEventBuilder(app, step, config).buildAndSend()!!
        val second = SakStepEventBuilder(app, step, config).buildAndSend()!!
        assertTrue((first.event as SchemeStatSak.TypeAction).typeSakSessionsEventItem!!.firstSession)
        // The first-session mark is kept between builders: the first event has it, the second,
        // built the same way, does not.
        assertFalse((second.event as SchemeStatSak.TypeAction).typeSakSessionsEventItem!!.firstSession)
        assertTrue(first.storeImmediately)

        val state = EventState()
        val generator = SakEventGenerator()
        generator.generateEvent(1L, first, state)
        val json = generator.generateEvent(2L, second, state).json
        // Both events share one EventState, so the second gets id 2 and points back to id 1
        // through prevEventId.
        assertTrue(json, json.contains("\"id\":2") && json.contains("\"prevEventId\":1") && json.contains("\"timestamp\":\"2000\""))
    }

    @Test
    fun v23_sessionErrorIsSentAsDebugEventAndKeyStorageHasItsTable() {
        // Runs each task on the calling thread, so sendError has saved its event before the
        // assertions read it.
        val direct = object : AbstractExecutorService() {
            override fun execute(command: Runnable) = command.run()
            override fun shutdown() = Unit
            override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
            override fun isShutdown() = false
            override fun isTerminated() = false
            override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
        }
        SessionStatInteractorImpl(direct).sendError(mapOf("action" to "warm_up_sessions"))
        val item = ((Stat.savedEvents.single() as SakStatEvent).event as SchemeStatSak.TypeAction).typeDebugStatsItem!!
        assertEquals("superappkit_session_management_error", item.eventType)
        // The error map is sent as its JSON text inside a debug event.
        assertEquals("{\"action\":\"warm_up_sessions\"}", item.jsonEvent)

        val db = KeyStorageSQLiteHelper(app).writableDatabase
        db.execSQL("INSERT INTO encrypted_aliases VALUES ('a_key_b', 'v')")
        // "a_b" becomes the LIKE pattern "a_%_b", which matches the stored alias 'a_key_b'.
        db.rawQuery("SELECT encrypted_alias_value FROM encrypted_aliases WHERE encrypted_alias LIKE ?", arrayOf("a_b".aliasAsWildcardPattern())).use {
            assertTrue(it.moveToFirst())
            assertEquals("v", it.getString(0))
        }
        assertEquals("a_%_b", "a_b".aliasAsWildcardPattern())
        // The test expects a name with two underscores to come back unchanged.
        assertEquals("a_b_c", "a_b_c".aliasAsWildcardPattern())
    }

    @Test
    fun v27_togglesAnswerFromTheirStoredSet() {
        val manager = ToggleManager()
        manager.init(ToggleManager.Config(toggles = listOf(FeatureManager.Toggle("vkc_oauth_enable", true, null))))
        // Built only for its effect on the Type lookups: enabled is true for the one stored toggle
        // and false for toggles absent from the set.
        SakFeatures(manager)
        assertTrue(SakFeatures.Type.FEATURE_OAUTH_TOGGLE.hasFeatureEnabled())
        assertFalse(SakFeatures.Type.FEATURE_STRONG_PASSWORD.hasFeatureEnabled())
        // The default feature list holds one entry per Type value.
        assertEquals(SakFeatures.Type.values().size, SakFeatures(manager).getDefaultFeatures().size)

        var loggedIn = false
        val anonymous = AnonymousFeatureManager(false) { loggedIn }
        anonymous.init(ToggleManager.Config())
        // The anonymous manager keeps its toggles under the storage name "anonymous"; with an
        // empty config the captcha refresh feature is off.
        assertEquals("anonymous", anonymous.config?.storageName)
        assertFalse(anonymous.isFeatureEnabled(SakFeatures.Type.FEATURE_REFRESH_CAPTCHA))

        val same = FeatureManager.Toggle("k", true, "v")
        assertFalse(UserToggle.isChangedByUser(same, FeatureManager.Toggle("k", true, "v")))
        assertTrue(UserToggle.isChangedByUser(same, FeatureManager.Toggle("k", false, "v")))
        // A toggle counts as changed by the user when its enabled flag differs, or when there is
        // no stored toggle to compare with; equal key, flag and value count as unchanged.
        assertTrue(UserToggle.isChangedByUser(null, same))
    }
}
