// Stand-in: builds the add-card flow's component for its result screen.
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl

import androidx.fragment.app.Fragment
import com.yandex.pay.base.architecture.dagger.newComponent
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent

/** Builds the add-card flow's component for [fragment]. */
internal class BottomSheetBackendFeedBackComponentProvider(private val fragment: Fragment) : () -> CardBindingComponent {
    override fun invoke(): CardBindingComponent = fragment.newComponent(CardBindingComponent::class.java)
}
