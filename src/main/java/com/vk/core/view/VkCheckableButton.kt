/*
 * An image button that keeps a checked flag, exposes it through Checkable and adds the checked
 * attribute to its drawable state, so state-list drawables can draw the checked look. setChecked
 * and toggle change the flag and call refreshDrawableState, which makes the framework call
 * onCreateDrawableState, where the attribute is merged in. The flag is kept across saved-state
 * restore by a BaseSavedState subclass that writes it after the superclass state.
 */
package com.vk.core.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageButton

class VkCheckableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageButton(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * When checked, super is asked for extra room equal to checkedStateSet's size, because
     * mergeDrawableStates writes into the unused tail of the array super returns.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState: IntArray = if (checked) {
            super.onCreateDrawableState(extraSpace + checkedStateSet.size)
        } else {
            super.onCreateDrawableState(extraSpace)
        }
        if (checked) mergeDrawableStates(drawableState, checkedStateSet)
        return drawableState
    }

    /**
     * A state that is null or not a CustomState goes straight to super and leaves checked
     * unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val customState = state as? CustomState
        if (customState == null) {
            super.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(customState.superState)
            checked = customState.getChecked()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val original = super.onSaveInstanceState()
        val state = CustomState(original)
        state.setChecked2(checked)
        return state
    }

    /**
     * Refreshes only on a real change; setting the same value twice redraws once.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    /**
     * Unlike setChecked, toggle always flips the flag and refreshes.
     */
    override fun toggle() {
        checked = !checked
        refreshDrawableState()
    }

    /**
     * Parcel layout is the superclass data followed by one int, 1 for checked and 0 otherwise; the
     * Parcel constructor reads it back in that order, and any non-zero int reads as checked.
     */
    private class CustomState : BaseSavedState {
        private var checked = false

        constructor(parcelable: Parcelable?) : super(parcelable)
        constructor(parcel: Parcel) : super(parcel) {
            checked = parcel.readInt() != 0
        }

        fun getChecked(): Boolean {
            return checked
        }

        fun setChecked2(checked: Boolean) {
            this.checked = checked
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (checked) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CustomState> {
                override fun createFromParcel(parcel: Parcel): CustomState {
                    return CustomState(parcel)
                }

                override fun newArray(size: Int): Array<CustomState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * Holds the single attribute merged into the drawable state while checked.
         */
        private val checkedStateSet = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
