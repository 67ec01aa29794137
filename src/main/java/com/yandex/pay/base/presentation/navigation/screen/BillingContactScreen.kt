/*
 * Holds the global navigation action id for the contact editing screen.
 */
package com.yandex.pay.base.presentation.navigation.screen

import com.yandex.pay.base.R

object BillingContactScreen {
    object EditContact {
        val screenKey: Int = R.id.ypay_action_global_ypay_editcontactfragment
    }
}
