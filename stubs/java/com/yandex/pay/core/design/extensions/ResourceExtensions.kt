// Stand-in: the pay SDK's design helpers for resources, sizes, locales and prices.
package com.yandex.pay.core.design.extensions

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.yandex.pay.core.design.format.PriceFormatter
import com.yandex.pay.strings.LanguageCode
import java.util.Currency
import java.util.Locale

/** Whether the night theme is on. */
public val Resources.isDarkMode: Boolean
    get() = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** Whether the night theme is on. */
@JvmName("isDarkModeNow")
public fun Resources.isDarkMode(): Boolean = isDarkMode

/** [px] pixels of the screen in density-independent pixels. */
public fun getDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density

/** These pixels in density-independent pixels. */
public val Int.dp: Float
    @JvmName("pixelsToDp") get() = getDp(this)

/** The dimension [res] in pixels. */
public fun Context.getDimension(@DimenRes res: Int): Float = resources.getDimension(res)

/** The drawable [res] with bounds of the dimensions [widthRes] by [heightRes]. */
public fun Context.getResizedDrawable(@DrawableRes res: Int, @DimenRes widthRes: Int, @DimenRes heightRes: Int): Drawable? =
    getCompatDrawable(res)?.mutate()?.apply {
        setBounds(0, 0, getDimension(widthRes).toInt(), getDimension(heightRes).toInt())
    }

/** The string [res] in the language [languageCode]. */
public fun Context.getStringWithLocale(languageCode: LanguageCode, @StringRes res: Int): String {
    val configuration = Configuration(resources.configuration).apply { setLocale(Locale(languageCode.code)) }
    return createConfigurationContext(configuration).getString(res)
}

/** The locale this context shows. */
public val Context.currentLocale: Locale
    get() = resources.configuration.locales[0]

/** The height of the screen in pixels. */
public fun Fragment.getScreenHeight(): Int = resources.displayMetrics.heightPixels

/** This amount written as a price in [currencyCode]. */
public fun String.toPrice(context: Context, currencyCode: Currency): String =
    PriceFormatter.format(currencyCode, context.currentLocale, this)
