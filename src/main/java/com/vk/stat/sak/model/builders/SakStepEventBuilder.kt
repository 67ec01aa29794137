/*
 * Builds a SAK session step event from the app config, using shared preferences to flag whether
 * this is the first session. Only the COMPLETE_SESSION step is marked to be saved in state.
 */
package com.vk.stat.sak.model.builders

import android.content.Context
import com.vk.stat.sak.scheme.SchemeStatSak

class SakStepEventBuilder(
    context: Context,
    step: SchemeStatSak.TypeSakSessionsEventItem.Step,
    config: SuperappStatConfig,
    screenSource: SchemeStatSak.EventScreen = SchemeStatSak.EventScreen.NOWHERE
) : SakEventBuilder() {
    init {
        val prefs = context.getSharedPreferences("sak_stat", Context.MODE_PRIVATE)
        // The first builder ever created reads true and writes false, so every later one reads
        // false; apply() persists the change asynchronously.
        val isFirstSession = prefs.getBoolean("sak_first_session", true).also {
            if (it) {
                prefs.edit().putBoolean("sak_first_session", false).apply()
            }
        }

        // userIdProvider is called here, so the id reflects the user at construction, not at send
        // time.
        val item = SchemeStatSak.TypeSakSessionsEventItem(
            step = step,
            version = config.sakVersion,
            appPackage = config.packageName,
            appId = config.appId,
            firstSession = isFirstSession,
            userId = config.userIdProvider(),
            device_id = config.deviceId,
        )

        action(
            screenSource,
            SchemeStatSak.TypeAction.create(
                items = item,
            ),
        )

        // This value becomes storeImmediately in the built event and is passed on to Stat.save.
        isSaveState(step == SchemeStatSak.TypeSakSessionsEventItem.Step.COMPLETE_SESSION)
    }
}
