// Stand-in: the add-card flow's waiting screen while the card is bound.
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard

import androidx.fragment.app.Fragment
import com.yandex.pay.base.R

/** The add-card flow's waiting screen. */
internal class AddCardLoadingFragment : Fragment(R.layout.ypay_fragment_loading)
