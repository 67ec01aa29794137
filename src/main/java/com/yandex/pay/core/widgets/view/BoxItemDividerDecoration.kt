package com.yandex.pay.core.widgets.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.getCompatDrawable

/**
 * Decorator to create divider between Box element in col in Table layout.
 *
 * @property dividerLeftPadding space between start of view and divider start.
 * @property dividerRightPadding space between end of view and divider end.
 * @property dividerSize height of the divider.
 */
class BoxItemDividerDecoration(
    context: Context,
    private val dividerLeftPadding: Int,
    private val dividerRightPadding: Int,
    private val dividerSize: Int = 2,
) : RecyclerView.ItemDecoration() {

    /**
     * Throws at construction if the divider drawable cannot be resolved, so a missing resource
     * fails early rather than at draw time.
     */
    private val divider: Drawable = requireNotNull(context.getCompatDrawable(R.drawable.ypay_bg_line_divider_decorator))

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // No divider after the last child
        val childCount = parent.childCount - 1
        // Stops one short of the child count, so nothing is drawn with zero or one child, and no
        // divider follows the last visible child.
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)

            val top: Int = child.bottom
            val bottom: Int = top + dividerSize

            // The divider is inset from the parent's padding by the extra paddings. For example,
            // with width 400, both paddings 16 and both extra paddings 8, it spans x 24 to 376.
            val left: Int = parent.paddingStart + dividerLeftPadding
            val right: Int = parent.width - parent.paddingEnd - dividerRightPadding

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
