// Stand-in: the split view's animated layout bases (items render their state; the list keeps one item per uuid).
package com.yandex.pay.feature.splitview.anim

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/** A state shown by one item of an animated list; [uuid] tells items apart. */
internal interface AnimatedItemState {
    val uuid: String
}

/** Why an item is animated. */
internal interface AnimationAction

/** An item view that draws its state, at once or animated. */
internal abstract class AnimatedConstraintLayout<S>(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    abstract fun render(state: S)

    abstract fun renderAnimated(state: S, action: AnimationAction): Animator
}

/** A vertical list with one item view per state's uuid, in the states' order. */
internal abstract class AnimatedListLayout<S : AnimatedItemState>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val items = LinkedHashMap<String, AnimatedConstraintLayout<S>>()

    init {
        orientation = VERTICAL
    }

    abstract fun createItemView(state: S): AnimatedConstraintLayout<S>

    /** Shows [states]: items of new uuids are created, gone ones removed, every one rendered. */
    fun render(states: List<S>) {
        val uuids = states.map { it.uuid }.toSet()
        items.keys.retainAll(uuids)
        removeAllViews()
        states.forEach { state ->
            val item = items.getOrPut(state.uuid) { createItemView(state) }
            item.render(state)
            addView(item)
        }
    }
}
