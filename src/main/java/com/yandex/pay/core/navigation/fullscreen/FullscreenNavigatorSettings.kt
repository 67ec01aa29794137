/*
 * Holds the NavController the fullscreen navigator drives, plus a lambda that supplies an
 * Activity.
 */
package com.yandex.pay.core.navigation.fullscreen

import android.app.Activity

import androidx.navigation.NavController

public data class FullscreenNavigatorSettings(
    public val activityResolver: () -> Activity,
    public val navController: NavController,
)
