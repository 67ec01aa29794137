/*
 * Starts the analytics, crash-reporting and VK SDKs once per process, in Application.onCreate,
 * before any activity runs.
 */
package org.valtevan.mobileapp.android

import android.app.Application
import com.bugfender.sdk.Bugfender
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class ValtevanApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        activateAppMetrica()

        // Bugfender is set up before its crash reporting and UI event logging are turned on, and
        // before VK setup, whose token exchanger logs to it.
        Bugfender.init(this, "YOUR_BUGFENDER_APP_KEY", false)
        Bugfender.enableCrashReporting()
        Bugfender.enableUIEventLogging(this)

        // Initializing VK SDK
        VkDevUtils.initSuperAppKit(this)
    }

    private fun activateAppMetrica() {
        // The key comes from a system property when one is set, otherwise from the default given
        // here, so the !! can't fail.
        val yandexMetricaConfig = YandexMetricaConfig
            .newConfigBuilder(System.getProperty("valtevan.appmetrica.key", "YOUR_APPMETRICA_API_KEY")!!)
            .withLocationTracking(false)
            .withLogs()
            .withStatisticsSending(true)
            .build()
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(applicationContext, yandexMetricaConfig)
        YandexMetrica.enableActivityAutoTracking(this)
    }
}
