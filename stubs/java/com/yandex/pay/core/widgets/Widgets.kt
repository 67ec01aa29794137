// Stand-in: the pay SDK's small widgets that the given layouts hold (plain views: nothing calls into them).
package com.yandex.pay.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

/** Badge with a card's cashback. */
public class CashbackBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs)

/** On/off switch of the split view. */
public class SwitchToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwitchCompat(context, attrs)

/** The user's round avatar picture. */
public class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : androidx.appcompat.widget.AppCompatImageView(context, attrs)
