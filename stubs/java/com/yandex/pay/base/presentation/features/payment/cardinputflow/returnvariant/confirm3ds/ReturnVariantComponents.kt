// Stand-in: builds the return variant's component for its screens.
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds

import androidx.fragment.app.Fragment
import com.yandex.pay.base.architecture.dagger.newComponent
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent

/** A new return variant component from [fragment]'s host. */
internal fun returnVariantComponent(fragment: Fragment): ReturnVariantComponent =
    fragment.newComponent(ReturnVariantComponent::class.java)
