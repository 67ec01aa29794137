// Stand-in for the VK SDK's text-change event of a text field.
package com.vk.rx

import android.widget.TextView

/** [view]'s text became [text]: [count] characters from [start] replaced [before] old ones. */
data class TextViewTextChangeEvent(val view: TextView, val text: CharSequence, val start: Int, val before: Int, val count: Int)
