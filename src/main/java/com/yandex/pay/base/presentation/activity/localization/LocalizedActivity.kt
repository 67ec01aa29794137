/*
 * Rebuilds the activity's base context using the language from YPay.locale and the night mode from
 * YPay.theme. This happens before the context is attached, so resources resolve with these
 * settings.
 */
package com.yandex.pay.base.presentation.activity.localization

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.yandex.pay.base.api.YPay
import com.yandex.pay.base.mappers.toAppCompatDelegateEnum
import com.yandex.pay.base.mappers.toLanguageCode
import com.yandex.pay.strings.LanguageCode
import java.util.Locale

internal open class LocalizedActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(createOverrideConfigurationContext(newBase))
    }

    private fun createOverrideConfigurationContext(context: Context): Context {
        return createConfig(
            context = context,
            languageCode = YPay.locale.toLanguageCode(),
            nightMode = YPay.theme.toAppCompatDelegateEnum(),
        )
    }

    private fun createConfig(
        context: Context,
        languageCode: LanguageCode?,
        nightMode: Int,
    ): Context {
        // Works on a copy so the shared resources configuration is left untouched; only the copy
        // gets the new locale.
        val configuration = Configuration(context.resources.configuration)
        // A null language code keeps the device locale.
        if (languageCode != null) {
            val locale = Locale(languageCode.code)
            // Also changes the process-wide JVM default locale, which affects formatting outside
            // these resources.
            Locale.setDefault(locale)
            configuration.setLocale(locale)
        }

        // Night mode goes through the AppCompat delegate, not the configuration copy.
        delegate.localNightMode = nightMode
        return context.createConfigurationContext(configuration)
    }
}
