/*
 * Reads the primary clipboard as text with all whitespace removed and filters out values already
 * handled, so one copied code is offered only once. getCurrentClipboard produces the candidate,
 * and isClipboardCouldBeProcessed compares it with the value recorded through
 * setLastCopiedClipboard. The caller must record a value for it to be rejected next time.
 */
package com.vk.auth.verification.otp.method_selector.clipboard

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context

internal class OtpClipboardManager(appContext: Context) {

    private val context: Context = appContext

    private var lastCopiedClipboard: String? = null

    fun getCurrentClipboard(): String? {
        return try {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboardManager.hasPrimaryClip()) {
                clipboardManager.primaryClip?.let { clip ->
                    val isClipHasContent = clip.itemCount != 0 && (
                            clip.description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true ||
                                    clip.description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) == true
                            )
                    if (isClipHasContent) {
                        // Only the first item is read, and every whitespace character is removed,
                        // so "123 456" becomes "123456".
                        clip.getItemAt(0)?.text?.toString()?.replace(Regex("\\s"), "")
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        } catch (e: Exception) {
            // Any exception while reading is treated the same as an empty clipboard.
            null
        }
    }

    fun isClipboardCouldBeProcessed(currentClipboard: String?): Boolean {
        // The comparison is exact, so the recorded value only matches if it was stored in the same
        // whitespace-stripped form.
        return currentClipboard != null && currentClipboard != lastCopiedClipboard && !currentClipboard.isBlank()
    }

    fun setLastCopiedClipboard(clipboard: String) {
        lastCopiedClipboard = clipboard
    }

}
