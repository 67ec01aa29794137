// Stand-in for the VK SDK permission kit's helper: checks and asks runtime permissions.
package com.vk.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Checks and asks runtime permissions. */
object PermissionHelper {
    fun allPermissionGranted(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Asks the system for the [permissions] not held yet (no rationale first; [rationaleRes] is not shown):
     * [grantCallback] when all are held, else [denyCallback] with the refused ones.
     */
    fun checkAndRequestPermissionsWithCallbackWithoutRationale(
        activity: FragmentActivity,
        permissions: Array<String>,
        @Suppress("UNUSED_PARAMETER") @StringRes rationaleRes: Int,
        grantCallback: () -> Unit,
        denyCallback: (List<String>) -> Unit,
    ) {
        if (allPermissionGranted(activity, permissions)) return grantCallback()
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "vk_permissions_" + System.nanoTime(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val denied = permissions.filter { result[it] != true && !allPermissionGranted(activity, arrayOf(it)) }
            if (denied.isEmpty()) grantCallback() else denyCallback(denied)
        }
        launcher.launch(permissions)
    }
}
