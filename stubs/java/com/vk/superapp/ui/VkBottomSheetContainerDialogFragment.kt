// Stand-in for the VK super-app kit's bottom sheet that hosts one child fragment.
package com.vk.superapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet showing the fragment [getChildFragment] gives. */
abstract class VkBottomSheetContainerDialogFragment : BottomSheetDialogFragment() {
    abstract fun getChildFragment(): Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(view.id) == null) {
            childFragmentManager.beginTransaction().replace(view.id, getChildFragment()).commitNow()
        }
    }
}
