// Stand-in for the VK SDK's phone number formatting.
package com.vk.auth.utils

import android.content.Context

/** Formats phone numbers and the masks the server sends. */
object VkPhoneFormatUtils {
    /** How a phone is formatted. */
    enum class PhoneFormatterMode { DEFAULT, RUSSIAN_SPECIFIC }

    /**
     * [phone] for display: in [PhoneFormatterMode.RUSSIAN_SPECIFIC] an 11-digit Russian number
     * (+7 or 8) becomes "+7 912 345-67-89"; anything else is returned trimmed. Callers name the
     * context `context` or `appContext`.
     */
    fun formatPhone(
        context: Context? = null,
        phone: String,
        mode: PhoneFormatterMode = PhoneFormatterMode.DEFAULT,
        appContext: Context? = context,
    ): String {
        val digits = phone.filter(Char::isDigit)
        val russian = digits.length == 11 && (digits[0] == '7' || digits[0] == '8') &&
            phone.trim().let { it.startsWith("+7") || it.startsWith("8") || it.startsWith("7") }
        if (mode != PhoneFormatterMode.RUSSIAN_SPECIFIC || !russian) return phone.trim()
        return "+7 ${digits.substring(1, 4)} ${digits.substring(4, 7)}-${digits.substring(7, 9)}-${digits.substring(9)}"
    }

    /** A mask such as "a***@mail.ru" or "+7 *** ***-**-89" with bullets for the hidden characters. */
    fun replacePhoneAsterisksWithBullets(mask: String?): String? = mask?.replace('*', '\u2022')

    /** A phone mask with bullets that stays on one line (non-breaking spaces). */
    fun replacePhoneAsterisks(mask: String?): String? = replacePhoneAsterisksWithBullets(mask)?.replace(' ', '\u00A0')
}
