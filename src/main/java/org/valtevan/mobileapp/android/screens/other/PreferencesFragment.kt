/*
 * Builds the settings screen from R.xml.preferences and ties it to the host MainActivity. The
 * feedback entry sends mail through the activity, the version entry shows the full version string,
 * and the publisher entry gets the current year appended. Once the activity exists, the shared
 * swipe-to-refresh is disabled and the shared toolbar is retitled.
 */
package org.valtevan.mobileapp.android.screens.other

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.helpers.TempDataSingleton

/**
 * Фрагмент с настройками приложения
 */
class PreferencesFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs onCreatePreferences, so the lookups below find the inflated entries;
        // a missing key only skips that entry.
        super.onCreate(savedInstanceState)

        findPreference<Preference>("feedback")?.setOnPreferenceClickListener {
            TempDataSingleton.logEvent("Идея")
            (activity as MainActivity).sendMail()
            // Returning true marks the click as handled.
            true
        }

        val mainActivity = activity as MainActivity
        // Выводим версию и год издателя
        findPreference<Preference>("version")?.summary = TempDataSingleton.fullVersionString

        // The four-digit current year is appended to the summary from the XML; the cast needs that
        // summary to be a non-null String.
        val year = SimpleDateFormat("yyyy", Locale("ru")).format(Date())
        findPreference<Preference>("publisher")?.let { preference ->
            preference.summary = (preference.summary as String) + year
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mainActivity = activity as MainActivity

        mainActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isEnabled = false

        val toolbar: Toolbar = mainActivity.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = mainActivity.getString(R.string.menu__settings)
        toolbar.subtitle = null
        mainActivity.setupToolbarControls(false, false, false)
    }

}
