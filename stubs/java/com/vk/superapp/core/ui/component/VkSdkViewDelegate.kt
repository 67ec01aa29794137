// Stand-in for the VK super-app kit's delegate that ties an SDK view to the host's UI listener (none here).
package com.vk.superapp.core.ui.component

import android.view.View

/** Binds [view] to the kit's UI listener; the host here registers none. */
class VkSdkViewDelegate(val view: View)
