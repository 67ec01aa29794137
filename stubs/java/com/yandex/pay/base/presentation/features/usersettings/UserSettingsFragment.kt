// Stand-in: the user settings screen (there are no settings without a pay account).
package com.yandex.pay.base.presentation.features.usersettings

import androidx.fragment.app.Fragment
import com.yandex.pay.base.R

/** The user settings screen. */
internal class UserSettingsFragment : Fragment(R.layout.ypay_fragment_user_settings)
