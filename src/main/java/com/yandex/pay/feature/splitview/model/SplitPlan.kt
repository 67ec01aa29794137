/*
 * A plan whose uuid doubles as its AnimatedItemState identity, paired with the ConstructorId that
 * clicks report.
 */
package com.yandex.pay.feature.splitview.model

import com.yandex.pay.feature.splitview.anim.AnimatedItemState

internal class SplitPlan(
    override val uuid: String,
    val constructorId: ConstructorId,
) : AnimatedItemState
