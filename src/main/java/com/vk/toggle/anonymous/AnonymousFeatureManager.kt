/*
 * Extends ToggleManager with a storage-name fallback on init, a login check on reads, and a gate
 * on syncing. init replaces an empty storage name with "anonymous" before delegating.
 * isFeatureEnabled fails outside release builds when isLoggedIn() is true and the type is not on
 * the allow-list; otherwise it delegates to the base lookup. trySync calls sync only when
 * canSync() holds and the login condition permits it.
 */
package com.vk.toggle.anonymous

import android.text.TextUtils
import com.vk.core.apps.BuildInfo
import com.vk.toggle.FeatureManager
import com.vk.toggle.internal.ToggleManager

public class AnonymousFeatureManager(
    private val ignoreLoggedInState: Boolean,
    private val isLoggedIn: () -> Boolean
) : ToggleManager() {

    /**
     * Synchronized, so concurrent init calls on one instance run one at a time.
     */
    @Synchronized
    override fun init(config: ToggleManager.Config) {
        if (TextUtils.isEmpty(config.storageName)) {
            super.init(config.copy(storageName = "anonymous"))
        } else {
            // A copy with unchanged fields is passed, so the base receives a separate Config
            // instance.
            super.init(config.copy())
        }
    }

    override fun isFeatureEnabled(type: FeatureManager.FeatureType): Boolean {
        // In release builds this condition is always false, so the base lookup runs even for
        // logged-in users.
        if (isLoggedIn() && !BuildInfo.isReleaseApp() && !anonymousFeatures.contains(type)) {
            error("Access to Anonymous toggles when user is logged in. ${type.key}")
        }
        return super.isFeatureEnabled(type)
    }

    /**
     * Triggers toggle synchronization if it is possible and the login state allows it.
     */
    public fun trySync(isLoggedIn: Boolean) {
        // The isLoggedIn parameter shadows the constructor lambda, so the passed boolean is used
        // here. For example, with ignoreLoggedInState false and isLoggedIn true, sync is skipped
        // even when canSync() is true.
        if (canSync() && (ignoreLoggedInState || !isLoggedIn)) {
            sync()
        }
    }

    public companion object {

        /**
         * Anonymous toggles that may also be read while the user is logged in.
         */
        private val anonymousFeatures = listOf<FeatureManager.FeatureType>(
            SakFeatures.Type.FEATURE_TEST_ANONYMOUS_TOGGLE,
            SakFeatures.Type.FEATURE_VKC_SMARTFLOW_TRUSTED_HASH,
            SakFeatures.Type.FEATURE_VKC_SMARTFLOW_SUPPORTED_WAYS,
            SakFeatures.Type.FEATURE_VKC_SMARTFLOW_MULTIACCOUNT,
            SakFeatures.Type.FEATURE_REFRESH_CAPTCHA,
            SakFeatures.Type.FEATURE_CAPTCHA_IMAGE_RATIO,
            SakFeatures.Type.FEATURE_VKC_USE_MULTI_SILENT_REQUEST_IPC,
            SakFeatures.Type.FEATURE_CAPTCHA_LOADER,
            SakFeatures.Type.FEATURE_VKC_TOGGLES_HASH_ENABLED,
        )
    }
}
