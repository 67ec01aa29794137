// Stand-in: the bottom sheet that hosts the sheet flows: it builds their graph, carries out the
// sheet router's commands, and closes itself when a flow gives a result, which it hands to the screen under it.
package com.yandex.pay.base.presentation.navigation.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.presentation.navigation.bottomsheet.di.BottomSheetNavComponent
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetContainerHolder
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator
import com.yandex.pay.core.navigation.fullscreen.FullscreenCommand
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorImpl
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorSettings

/** The bottom sheet of the pay flows. */
internal class BottomSheetNavFragment : BottomSheetDialogFragment(), BottomSheetContainerHolder {

    private val viewModel: BottomSheetNavViewModel by injectedViewModel<BottomSheetNavViewModel, BottomSheetNavComponent> {
        bottomSheetNavViewModelFactory
    }

    override val decorView: View?
        get() = dialog?.window?.decorView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ypay_fragment_bottom_sheet_nav, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = childFragmentManager.findFragmentById(R.id.container) as? NavHostFragment
            ?: NavHostFragment().also { childFragmentManager.beginTransaction().replace(R.id.container, it).commitNow() }
        val navController = host.navController
        if (savedInstanceState == null) viewModel.createGraph(navController)
        viewModel.setNavigator(object : FullscreenNavigatorImpl(FullscreenNavigatorSettings({ requireActivity() }, navController)), BottomSheetNavigator {
            override val cancelResult: Parcelable = Bundle.EMPTY

            override fun finish(result: Parcelable) = dismiss()

            override fun updateCommandIfNeeded(command: FullscreenCommand): FullscreenCommand = command

            override fun closeBottomSheet() = dismiss()
        })
        // A flow's result closes the sheet first (its removal, which a flow may have asked for already, is
        // carried out now), so the screen under it is the current destination when the result goes on.
        host.childFragmentManager.setFragmentResultListener(CHILD_REQUEST_KEY, viewLifecycleOwner) { _, result ->
            val screenUnder = parentFragmentManager
            dismiss()
            screenUnder.executePendingTransactions()
            screenUnder.setFragmentResult(REQUEST_KEY, result)
        }
    }

    private companion object {
        const val CHILD_REQUEST_KEY = "CHILD_REQUEST_KEY"
        const val REQUEST_KEY = "REQUEST_KEY"
    }
}
