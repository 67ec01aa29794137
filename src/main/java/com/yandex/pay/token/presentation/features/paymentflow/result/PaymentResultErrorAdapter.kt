/*
 * Renders an error-code row in a delegating list. Binding shows the item's error text followed by
 * an inline copy icon. Tapping the text copies that code to the clipboard and passes a string
 * resource to the item's callback so the host can show a snackbar. ErrorCode carries both the text
 * and that callback.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemPaymentResultUnknownErrorBinding
import com.yandex.pay.core.design.R as DesignR
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.strings.R.string

internal class PaymentResultErrorAdapter {

    data class ErrorCode(
        val error: String,
        val snackBarShow: (res: Int) -> Unit
    )
}

internal fun errorCodeAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<PaymentResultErrorAdapter.ErrorCode, Any, YpayItemPaymentResultUnknownErrorBinding>(
        { layoutInflater, parent ->
            YpayItemPaymentResultUnknownErrorBinding.inflate(layoutInflater, parent, false)
        }
    ) {
        bind {
            // Copy icon sized to the text, appended after the error code
            val drawable = context.getCompatDrawable(DesignR.drawable.ypay_ic_content_copy)!!
            // Bounds must be set or the inline image has no size. Making it a square of the text
            // size keeps it at line height, e.g. 42px text gives a 42x42 icon.
            drawable.setBounds(0, 0, binding.ypayUnknownErrorTextviewSessionId.textSize.toInt(), binding.ypayUnknownErrorTextviewSessionId.textSize.toInt())
            // The img src is never looked up; the image getter returns the same drawable for every
            // tag.
            binding.ypayUnknownErrorTextviewSessionId.text = Html.fromHtml(
                item.error + "<img src=\"image\"/>",
                Html.FROM_HTML_MODE_COMPACT,
                { drawable },
                null
            )
        }

        // This is registered once per view holder in the setup block rather than in bind. Reading
        // item at click time copies whatever item is bound to the holder then.
        binding.ypayUnknownErrorTextviewSessionId.setOnClickListener {
            val clipboard: ClipboardManager =
                binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is left empty; only the error text is placed on the clipboard.
            val clip = ClipData.newPlainText("", item.error)
            clipboard.setPrimaryClip(clip)
            item.snackBarShow(string.ypay_payment_result_error_copy_code)
        }
    }
