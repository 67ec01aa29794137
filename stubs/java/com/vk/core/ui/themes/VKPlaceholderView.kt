// Stand-in for the VK UI kit's placeholder view (marks where a view built in code goes).
package com.vk.core.ui.themes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** Holds a place in a layout until [replaceWith] puts the real view there. */
class VKPlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** Puts [view] in this placeholder's place, with its id and layout params. */
    fun replaceWith(view: View) {
        val parent = parent as? ViewGroup ?: return
        val index = parent.indexOfChild(this)
        parent.removeViewAt(index)
        if (view.id == View.NO_ID) view.id = id
        parent.addView(view, index, layoutParams)
    }
}
