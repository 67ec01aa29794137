/*
 * Builds donation and payment registration bodies from the shared TempDataSingleton state, formats
 * ruble amounts, opens external pages through navigation and reports the Wi-Fi IPv4 address and
 * whether the network may be used. The three registration builders read the same singleton fields
 * (user, selection tracker, current payable, amount), so those must be filled before a builder is
 * called. Formatting and IP lookup catch their own exceptions, log them to Bugfender and Logcat,
 * and return null instead of throwing.
 */
package org.valtevan.mobileapp.android.helpers

import android.content.Context
import android.icu.text.DecimalFormat
import android.icu.text.NumberFormat
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.navigation.NavController

import com.bugfender.sdk.Bugfender

import java.text.Format
import java.util.Locale

import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.network.Valtevan.response.registration.MultiPaymentDestituteEntity
import org.valtevan.mobileapp.android.network.Valtevan.response.registration.SbpQrDonationItem
import org.valtevan.mobileapp.android.network.Valtevan.response.registration.SbpQrRegistrationData

object Util {

    private val TAG = Util::class.java.simpleName

    /**
     * Passes the URL and optional title in a Bundle under the keys "externalUrl" and "screenTitle"
     * to the nav_external destination; a null title is stored as null.
     */
    fun openExternal(navController: NavController, url: String, title: String? = null) {
        val bundle = Bundle()
        bundle.putString("externalUrl", url)
        bundle.putString("screenTitle", title)

        navController.navigate(R.id.nav_external, bundle)
    }


    /**
     * Returns null for a null input or any formatting failure. With the Russian locale, grouping
     * in threes and a forced decimal separator, 1234000 becomes "1 234 000," before the comma is
     * stripped, and " ₽" is appended when requested.
     */
    fun IntToFormattedString(inputInteger: Int? = null, shouldAppendRubleSign: Boolean = true): String? {

        if (inputInteger == null) {
            return null
        }

        val formatted: Format = NumberFormat.getInstance(Locale("ru"))
        if (formatted is DecimalFormat) {
            formatted.isDecimalSeparatorAlwaysShown = true
            formatted.groupingSize = 3
        }
        val returnString: String
        return try {
            // русский формат с группировкой по 3 цифры, запятая убирается
            returnString = formatted.format(inputInteger).replace(",", "")
            if (shouldAppendRubleSign)
                "$returnString \u20BD"
            else returnString
        } catch (ex: Exception) {
            val errorText = "Error formatting amount: " + ex.localizedMessage
            Bugfender.w("UTIL", errorText)
            Log.e(TAG, errorText)
            null
        }
    }

    /**
     * Returns the body for a single or multi donation. It holds the version, the comment (empty
     * for null), a "manufacturer (model)  - sdk" device string and the fromAudio flag, plus a
     * target id chosen below.
     */
    fun prepareJsonData(mComment: String?): Map<String, Any?> {
        val singleton = TempDataSingleton

        val jd: MutableMap<String, Any?> = mutableMapOf(
            "appVer" to singleton.fullVersionString,
            "comment" to (mComment ?: ""),
            "mobileDevice" to Build.MANUFACTURER + " (" + Build.MODEL + ")  - " + Build.VERSION.SDK_INT,
            "fromAudio" to singleton.fromAudio
        )

        // Multi donations send destituteId 0 and an explicit null groupId. Otherwise a DESTITUTE
        // payable sets only destituteId, and GROUP or GENERAL sets only groupId, with id 0 sent as
        // null. Any other type adds neither key.
        if (singleton.isMulti) {
            jd["destituteId"] = 0
            jd["groupId"] = null
        } else when (singleton.currentPayable.type) {
            ValtevanEntityType.DESTITUTE -> jd["destituteId"] = singleton.currentPayable.id
            ValtevanEntityType.GROUP, ValtevanEntityType.GENERAL -> jd["groupId"] =
                if (singleton.currentPayable.id == 0) null else singleton.currentPayable.id
            else -> {
            }
        }

        val quasaVia: MutableMap<String, Any> = mutableMapOf()
        // The quasaVia block is added only for regular donations, as a monthly recurrence
        // with period 1.
        if (singleton.isRegular) {
            quasaVia["recurrent"] = mapOf(
                "interval" to "Month",
                "period" to 1
            )
            jd["quasaVia"] = quasaVia
        }

        Bugfender.d("UTIL", "prepareJsonData jd=$jd")

        return jd
    }

    /**
     * Builds a multi-payment body with one item per selected entry, using its customPrice as the
     * amount and the child name in the label.
     */
    fun preparePaymentRegistrationData(comment: String?, email: String?): Map<String, Any?> {
        val singleton = TempDataSingleton
        val user = singleton.user

        val multiPaymentDestituteId: MutableList<MultiPaymentDestituteEntity> = mutableListOf()

        // A missing tracker or selection makes the iterator null, so the loop does not run and
        // donationItems is an empty list.
        singleton.selectionTracker?.selection?.iterator().apply {
            while (this?.hasNext() == true) {
                val item = this.next()
                multiPaymentDestituteId.add(
                    MultiPaymentDestituteEntity(
                        amount = item.customPrice,
                        label = "Организация лечения (${item.childName})",
                        letterId = item.destituteId,
                    )

                )
            }
        }

        val jdMulti: MutableMap<String, Any?> = mutableMapOf(
            "subType" to "Mobile-android",
            "commentAdd" to (comment ?: ""),
            "donationItems" to multiPaymentDestituteId
        )

        if (email != null)
            jdMulti["email"] = email

        // The signed-in user's email overrides the email argument, which is used only when there
        // is no user email.
        user?.email?.let {
            jdMulti["email"] = it
        }

        Bugfender.d("UTIL", "jdMulti=$jdMulti")

        return jdMulti
    }

    /**
     * Uses the same item list as preparePaymentRegistrationData, wrapped in SbpQrRegistrationData.
     * Here the email argument wins over the user's email, and a missing fio becomes an empty
     * string.
     */
    fun prepareSbpQrRegistrationDataFromSelection(
        comment: String?,
        email: String?
    ): SbpQrRegistrationData {
        val singleton = TempDataSingleton
        val user = singleton.user

        val sbpQrDonationItems = mutableListOf<SbpQrDonationItem>()

        singleton.selectionTracker?.selection?.iterator().apply {
            while (this?.hasNext() == true) {
                val item = this.next()
                sbpQrDonationItems.add(
                    SbpQrDonationItem(
                        amount = item.customPrice,
                        label = "Организация лечения (${item.childName})",
                        letterId = item.destituteId,
                    )
                )
            }
        }

        val jdMulti = SbpQrRegistrationData(
            email = email ?: user?.email,
            commentAdd = comment ?: "",
            donationItems = sbpQrDonationItems,
            fio = user?.fio ?: "",
            null
        )

        Bugfender.d("UTIL", "jdMulti=$jdMulti")
        return jdMulti
    }

    /**
     * Builds a one-item SBP QR body from the current payable, using the shared amount and the
     * payable's quasaviaTitle as the label.
     */
    fun prepareSbpQrRegistrationDataFromCurrentPayable(
        comment: String?,
        email: String?
    ): SbpQrRegistrationData {
        val singleton = TempDataSingleton
        val user = singleton.user

        val currentPayable = singleton.currentPayable
        val sbpQrDonationItems = listOf(
            SbpQrDonationItem(
                amount = singleton.amount,
                label = currentPayable.quasaviaTitle
            )
        )

        // letterId is set only for a non-zero id, so a payable with id 0 is sent without a letter
        // reference.
        if (currentPayable.id != 0)
            sbpQrDonationItems[0].letterId = currentPayable.id

        val jdSingle = SbpQrRegistrationData(
            email = email ?: user?.email,
            commentAdd = comment ?: "",
            donationItems = sbpQrDonationItems,
            fio = user?.fio ?: "",
            null
        )

        Bugfender.d("UTIL", "jdSbpQrSingle=$jdSingle")

        return jdSingle
    }

    /**
     * Reads the Wi-Fi connection's IPv4 address. A null context fails the cast to WifiManager;
     * that or any other exception is logged and yields null.
     */
    fun getLocalIpAddress(ctx: Context?): String? {
        try {
            val wifiManager = ctx?.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            return ipToString(wifiInfo.ipAddress)
        } catch (ex: Exception) {
            val errorText = "IP Address " + ex.localizedMessage
            Bugfender.w("UTIL", errorText)
            Log.e(TAG, errorText)
        }

        return null
    }

    private fun ipToString(i: Int): String {
        return (i and 0xFF).toString() + "." +
                (i shr 8 and 0xFF) + "." +
                (i shr 16 and 0xFF) + "." +
                (i shr 24 and 0xFF)
    }

    /**
     * True unless the wifi-only setting is on and Wi-Fi is not connected.
     */
    val canIUseCurrentNetwork: Boolean
        get() {
            val ts = TempDataSingleton
            return if (ts.useWifiOnly) ts.wifiConnected else true
        }

}
