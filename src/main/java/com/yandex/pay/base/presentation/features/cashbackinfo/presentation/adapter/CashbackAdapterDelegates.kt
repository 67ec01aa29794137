/*
 * Supplies three adapter delegates that turn cashback screen items into views: a header, a
 * cashback amount card with an optional monthly limit progress bar, and a loyalty-conditions link.
 * Each delegate matches one CashbackItemAdapterContract item type inside a List<Any> and inflates
 * its own view binding. bind runs every time a view is reused for an item, so it sets each view
 * property it touches on every pass.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter

import android.os.Build
import android.view.View
import android.widget.Button
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemCashbackHeaderBinding
import com.yandex.pay.base.databinding.YpayItemCashbackInfoContentBinding
import com.yandex.pay.base.databinding.YpayItemCashbackLoyaltyConditionsBinding
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.design.extensions.show
import com.yandex.pay.strings.R

internal fun listCashbackItemDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<CashbackItemAdapterContract.CashbackItemState, Any, YpayItemCashbackInfoContentBinding>(
        { layoutInflater, parent -> YpayItemCashbackInfoContentBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.apply {
                // Everything below reads from item.state, including amount, the title and subtitle
                // resource ids, and the nullable cashbackLimitState.
                with(item.state) {
                    // The plural form is chosen by amount, and amount is also inserted into it;
                    // the title text is then appended after a single space. For amount 3, the
                    // result is the quantity string for 3, a space, then the title.
                    ypayAccruedPointsTitle.text = String.format(
                        "%s %s",
                        context.resources.getQuantityString(
                            R.plurals.ypay_plus_points,
                            amount,
                            amount
                        ),
                        getString(titleTextId)
                    )
                    ypayCashbackSubtitleText.text = getString(subtitleTextId)
                    // The monthly limit block is shown only when a limit is present
                    if (cashbackLimitState != null) {
                        ypayCashbackPlusPointsProgressView.show()
                        ypayCashbackPlusPointsPerMonthTextView.show()
                        with(cashbackLimitState) {
                            ypayCashbackPlusPointsPerMonthTextView.text = getString(
                                R.string.ypay_cashback_info_plus_points_progress_format,
                                progress,
                                limit,
                                month
                            )
                            ypayCashbackPlusPointsProgressView.setMaxProgress(limit)
                            ypayCashbackPlusPointsProgressView.setProgress(progress)
                            // The same formatted text is set as the content description, so screen
                            // readers announce the progress bar as "progress of limit for month".
                            ypayCashbackPlusPointsProgressView.contentDescription = getString(
                                R.string.ypay_cashback_info_plus_points_progress_format,
                                progress,
                                limit,
                                month
                            )
                        }
                    } else {
                        // Both views are hidden explicitly because a recycled view may still show
                        // the limit block from a previously bound item.
                        ypayCashbackPlusPointsProgressView.visibility = View.GONE
                        ypayCashbackPlusPointsPerMonthTextView.visibility = View.GONE
                    }
                }
            }
        }
    }

internal fun listLoyaltyConditionsItemDelegate() : AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<CashbackItemAdapterContract.LoyaltyConditionsItemState, Any, YpayItemCashbackLoyaltyConditionsBinding>(
        { layoutInflater, parent -> YpayItemCashbackLoyaltyConditionsBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.apply {
                // The listener is replaced on each bind, so a click calls onItemClicked on
                // whichever item is currently bound.
                ypayTextLoyaltyConditions.setOnClickListener {
                    item.onItemClicked()
                }
                // Screen readers announce the text as a button, since it acts as one.
                ypayTextLoyaltyConditions.setAccessibilityNodeClass(Button::class.java)
            }
        }
    }

internal fun listHeaderItemDelegate() : AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<CashbackItemAdapterContract.HeaderItem, Any, YpayItemCashbackHeaderBinding>(
        { layoutInflater, parent -> YpayItemCashbackHeaderBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            // isAccessibilityHeading exists only from API 28 (P) onward, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.ypayTextHeader.isAccessibilityHeading = true
            }
        }
    }
