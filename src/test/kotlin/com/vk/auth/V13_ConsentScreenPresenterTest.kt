/*
 * Tests VkConsentScreenPresenter through a View that appends one line to shown for each call it
 * receives, so assertions compare the exact sequence of calls. app builds a ConsentApp whose scope
 * loader increments loads and emits either an IOException or the given scopes. The tests cover the
 * order setConsentData then onAttach, selection of another app, new data arriving while attached,
 * and retry both before and after onDetach.
 */
package com.vk.auth

import com.vk.auth.main.TermsLink
import com.vk.auth.ui.consent.VkConsentScreenContract
import com.vk.auth.ui.consent.VkConsentScreenContract.ConsentApp
import com.vk.auth.ui.consent.VkConsentScreenContract.ConsentAppUI
import com.vk.auth.ui.consent.VkConsentScreenContract.ScopeUI
import com.vk.auth.ui.consent.VkConsentScreenPresenter
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException

/** V13 consent screen: its presenter shows the apps asking and the scopes of the one selected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V13_ConsentScreenPresenterTest {
    /**
     * Each entry records one View call in the order received, so "error" or "scopes …" as the last
     * entry tells how the latest load ended.
     */
    private val shown = ArrayList<String>()
    /**
     * Counts every run of any app's scope loader, including failed ones.
     */
    private var loads = 0

    private val view = object : VkConsentScreenContract.View {
        override fun updateConsentData(serviceName: String, serviceIcon: VkConsentScreenContract.ServiceIcon, isMiniApp: Boolean, customLinksProvider: (() -> List<TermsLink>)?) { shown += "service $serviceName" }
        // A "*" after a name marks the selected app. For example, "apps Charity*, Mini app" means
        // the first app is selected.
        override fun showApps(apps: List<ConsentAppUI>) { shown += "apps " + apps.joinToString { it.consentApp.name + if (it.isSelected) "*" else "" } }
        override fun showSubAppConsentData() { shown += "sub-apps" }
        override fun setConsentDescription(description: String?) { shown += "description $description" }
        override fun showAppScopes(scopes: List<ScopeUI>) { shown += "scopes " + scopes.joinToString { it.title } }
        // Progress calls are not recorded, so the expected sequences leave them out.
        override fun showProgress() = Unit
        override fun hideProgress() = Unit
        override fun showError() { shown += "error" }
    }

    /**
     * fail is checked on each load, so a test can switch the outcome between the first load and a
     * retry.
     */
    private fun app(name: String, vararg scopes: String, fail: () -> Boolean = { false }) = ConsentApp(name, "$name asks") {
        loads++
        if (fail()) Observable.error(IOException("down")) else Observable.just(scopes.map { VkAuthAppScope(it, null) })
    }

    /**
     * The presenter gets the application context and the recording view.
     */
    private fun presenter() = VkConsentScreenPresenter(RuntimeEnvironment.getApplication(), view)

    private fun data(vararg apps: ConsentApp) = VkConsentScreenContract.Data("Charity", VkConsentScreenContract.ServiceIcon.Local(null, false), apps.toList())

    @Test
    fun v13_consentScreenShowsTheFirstAppsScopesAndAnotherAppsOnSelection() {
        val presenter = presenter()
        val miniApp = app("Mini app", "Phone number")
        presenter.setConsentData(data(app("Charity", "Name and photo"), miniApp))
        presenter.onAttach()
        // After attach, the expected order is the service, the app list with nothing selected, the
        // sub-app data, the list again with the first app selected, then that app's description
        // and scopes.
        assertEquals(listOf("service Charity", "apps Charity, Mini app", "sub-apps", "apps Charity*, Mini app", "description Charity asks", "scopes Name and photo"), shown)
        shown.clear()
        // The entry passed in is marked unselected, yet the presenter must select that app and
        // show its description and scopes.
        presenter.selectApp(ConsentAppUI(miniApp, false))
        assertEquals(listOf("apps Charity, Mini app*", "description Mini app asks", "scopes Phone number"), shown)
    }

    @Test
    fun v13_newDataWhileShownLoadsTheScopesOnceAndNothingLoadsBeforeAttach() {
        val presenter = presenter()
        presenter.setConsentData(data(app("Charity", "Name and photo")))
        // Setting data before onAttach loads no scopes.
        assertEquals(0, loads)
        presenter.onAttach()
        // The count is reset after attach, so the next assertion counts only the load caused by
        // the new data.
        loads = 0
        presenter.setConsentData(data(app("Charity", "E-mail")))
        // New data while attached loads the selected app's scopes exactly once.
        assertEquals(1, loads)
        assertEquals("scopes E-mail", shown.last())
    }

    @Test
    fun v13_failedScopesShowTheErrorAndRetryReloadsTheSelectedApp() {
        var down = true
        val presenter = presenter()
        // The lambda reads down on every load, so clearing it below makes the retry succeed.
        presenter.setConsentData(data(app("Charity", "Name and photo") { down }))
        presenter.onAttach()
        assertEquals("error", shown.last())
        down = false
        // Retry reloads the selected app, which now returns its scope.
        presenter.onRetryClicked()
        assertEquals("scopes Name and photo", shown.last())
        presenter.onDetach()
        shown.clear()
        // After onDetach a retry leaves the view untouched, so shown stays empty.
        presenter.onRetryClicked()
        assertEquals(emptyList<String>(), shown)
    }
}
