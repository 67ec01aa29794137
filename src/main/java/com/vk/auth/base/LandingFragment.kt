/*
 * Base class for landing screens. It tints the toolbar navigation icon with the landing primary
 * button colour. Once the view is created, it looks up the logo view and passes it to
 * authUiManager for updating.
 */
package com.vk.auth.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.vk.auth.common.R
import com.vk.palette.VkThemeHelperBase

abstract class LandingFragment<P : AuthPresenter<*>> : BaseAuthFragment<P>() {

    protected var logo: ImageView? = null
        private set

    override fun getToolbarNavigationTint(): Int {
        return VkThemeHelperBase.resolveColor(requireContext(), R.attr.vk_landing_primary_button_background)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logo = view.findViewById(R.id.logo)
        logo?.let(authUiManager::updateLandingLogo)
    }
}
