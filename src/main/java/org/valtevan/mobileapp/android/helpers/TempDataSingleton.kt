/*
 * Holds app-wide mutable state in one object, plus helpers that send analytics events, format
 * ruble amounts and put a not-enough-money value into a Bundle. currentPayable and gaTracker are
 * lateinit, so gaTracker must be set before logEvent is called. prepareNotEnough checks
 * isPayableInitialized before it reads the payable.
 */
package org.valtevan.mobileapp.android.helpers

import java.text.DecimalFormat
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.selection.SelectionTracker
import com.bugfender.sdk.Bugfender
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import java.text.NumberFormat
import java.util.Locale
import org.valtevan.mobileapp.android.model.Destitute
import org.valtevan.mobileapp.android.network.Valtevan.response.startup.StoriesResponse

object TempDataSingleton {
    var items: List<StoriesResponse> = emptyList()
    var multipayBundle: Bundle? = null
    var isMulti = false
    var isRegular = false
    var amount = 0
    var useIntro = true
    var isOnline = false
    var wifiConnected = false
    var cellularConnected = false
    var useWifiOnly = false
    var selectionTracker: SelectionTracker<Destitute>? = null
    lateinit var currentPayable: ValtevanEntity
    lateinit var gaTracker: FirebaseAnalytics
    var handAnimationShown = false
    var user: User? = null
    lateinit var fullVersionString: String
    private val mDecimalFormat: NumberFormat
    var signInProvider: String? = null
    var publicToken = ""
    var fromAudio = false

    fun isPayableInitialized() = ::currentPayable.isInitialized

    fun logEvent(eventTitle: String) {
        // Spaces become underscores and double quotes are dropped, so "Pay now" is sent as
        // "Pay_now".
        val title = eventTitle.replace(" ", "_").replace("\"", "")
        // A null Bundle logs the event with no parameters.
        val bundle: Bundle? = null
        gaTracker.logEvent(title, bundle)
        YandexMetrica.reportEvent(title)
    }

    /**
     * возвращает сумму как положено в строке
     */
    fun prepareIntFormat(gitint: Int?): String? {
        // Null input gives null and skips formatting.
        if (gitint == null) return null
        return try {
            "${mDecimalFormat.format(gitint).replace(",", "")} ₽"
        } catch (e: Exception) {
            // On failure a warning goes to Bugfender and an error to Logcat, and null is returned.
            val message = "Error formatting amount: ${e.localizedMessage}"
            Bugfender.w("UTIL", "PaymentSuccessFragment: $message")
            Log.e("UTIL", message)
            null
        }
    }

    /**
     * Writes 0 when isMulti is set or no payable is set; otherwise writes the payable's
     * notEnoughMoney, with null as 0.
     */
    fun prepareNotEnough(bundle: Bundle) = bundle.putInt(
        "notEnoughMoney",
        if (isMulti || !isPayableInitialized()) 0 else currentPayable.notEnoughMoney ?: 0
    )

    init {
        mDecimalFormat = NumberFormat.getInstance(Locale("ru")).apply {
            // The setters exist only on DecimalFormat; any other NumberFormat keeps its defaults.
            if (this is DecimalFormat) {
                isDecimalSeparatorAlwaysShown = true
                groupingSize = 3
            }
        }
    }
}
