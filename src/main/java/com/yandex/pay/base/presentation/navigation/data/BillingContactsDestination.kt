/*
 * Supplies the billing-contacts feature graph and its start route. It also builds the screen route
 * used to create a contact from the payment screen. createOnPayScreen can wrap an existing Contact
 * as a parcelable ContactArgument.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.ContactArgument
import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.core.navigation.arguments.NavigationArg

internal class BillingContactsDestination : BillingContactsFeature {

    /**
     * @see R.navigation.ypay_billing_contacts_grpah
     * */
    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_billing_contacts_grpah)
    }

    override val startRoute: String = "yandex-pay://billing/contact"

    override fun createOnPayScreen(contact: Contact?): ScreenRoute {
        // If contact is null, the map stays empty and the create screen opens with no contact
        // argument. Otherwise the contact is stored under "contact_arg".
        val contract: Map<String, NavigationArg<*>> = buildMap {
            contact?.let {
                put(
                    CONTACT_STORE_ARG_KEY,
                    NavigationArg(
                        NavType.ParcelableType(ContactArgument::class.java),
                        ContactArgument.fromContact(contact)
                    )
                )
            }
        }
        return createFeatureScreen(route = "$startRoute/create", args = contract)
    }

    private companion object {
        const val CONTACT_STORE_ARG_KEY = "contact_arg"
    }
}
