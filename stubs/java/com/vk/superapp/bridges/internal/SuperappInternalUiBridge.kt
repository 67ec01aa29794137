// Stand-in for the VK super-app kit's internal UI bridge.
package com.vk.superapp.bridges.internal

import com.vk.superapp.bridges.SuperappUiDesignBridge

/** The kit's own screens' look. */
interface SuperappInternalUiBridge {
    /** The theme of the kit's screens under the host's [design]. */
    fun getSakTheme(design: SuperappUiDesignBridge): Int
}
