/*
 * Hosts the passkey check screen. It builds its presenter from a PasskeyCheckInfo stored in its
 * arguments, inflates the layout, and wires the two buttons to presenter calls. Once the view
 * exists, it attaches itself to the presenter and starts the passkey sign-in. The presenter drives
 * the screen back through updateContent, showProgress and showMethodSelectorView. Choices made in
 * the method selector return to the presenter through methodSelectorCallback.
 */
package com.vk.auth.passkey

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.common.R
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.auth.verification.method_selection.api.MethodSelectorAdditionalData
import com.vk.auth.verification.method_selection.api.MethodSelectorCallbackImpl
import com.vk.auth.verification.method_selection.impl.MethodSelectorRouterImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog

class PasskeyCheckFragment : BaseAuthFragment<PasskeyCheckContract.Presenter>(), PasskeyCheckContract.View {

    private val methodSelectorRouter = MethodSelectorRouterImpl()
    /**
     * These lambdas read presenter only when a selector option is picked, not when the fragment is
     * constructed.
     */
    private val methodSelectorCallback = MethodSelectorCallbackImpl(
        onVerificationTypeClick = {
            presenter.onVerificationTypeClick(it)
        },
        onRestoreAccessClick = {
            presenter.onRestoreMethodSelectorClicked()
        }
    )

    override val eventScreen = SchemeStatSak.EventScreen.OTHER

    /**
     * Created in onCreateView and dismissed in onDestroyView, so showProgress relies on a view
     * having been created.
     */
    private lateinit var progressDialog: VkDelayedProgressDialog

    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var retryButton: Button
    private lateinit var alternativeButton: Button

    /**
     * Requires arguments built by createArgs, because the !! throws if the PasskeyCheckInfo entry
     * is missing. API 33 and above use the typed getParcelable overload, and older versions use
     * the deprecated untyped one.
     */
    override fun createPresenter(savedInstanceState: Bundle?): PasskeyCheckContract.Presenter {
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARGUMENTS_CHECK_INFO, PasskeyCheckInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<PasskeyCheckInfo>(ARGUMENTS_CHECK_INFO)
        }!!
        return PasskeyCheckPresenter(args, requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        val view = LayoutInflater.from(context).inflate(R.layout.vk_auth_passkey_fragment, container, false)
        val dialog = superappUiRouter.createLoadingDialog(requireActivity(), false)
        progressDialog = VkDelayedProgressDialog(dialog)

        return view.apply {
            val toolbar = findViewById<VkAuthToolbar>(R.id.toolbar)
            toolbar.setPicture(VkConnectToolbarUtils.getToolbarPicture(requireContext()))
            setToolbar(toolbar)

            title = findViewById(R.id.passkey_failed_attempt_title)
            subtitle = findViewById(R.id.passkey_failed_attempt_subtitle)
            retryButton = findViewById<Button?>(R.id.passkey_failed_attempt_retry).apply {
                setOnClickListenerWithLock {
                    presenter.onRetryAuth()
                }
            }
            alternativeButton = findViewById<Button?>(R.id.passkey_failed_attempt_restore_account).apply {
                setOnClickListenerWithLock {
                    presenter.onAlternativeClick()
                }
            }
        }
    }

    /**
     * The view is attached before the sign-in starts, so the presenter's first content and
     * progress updates have a view to reach.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        presenter.startSignInViaPasskey()
    }

    /**
     * Mirrors onViewCreated and onCreateView: the presenter loses its view and the dialog built
     * for this view is closed, so a recreated view gets a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        progressDialog.dismissNow()
    }

    /**
     * For an Error, both buttons are shown and relabelled from the state; otherwise both are gone.
     * For example, StartFlow sets the title to vk_passkey_auth_by_passkey and hides both buttons.
     */
    override fun updateContent(state: PasskeyCheckContentState) {
        title.text = getString(state.titleResId)
        subtitle.text = getString(state.subtitleResId)
        if (state is PasskeyCheckContentState.Error) {
            retryButton.setVisible()
            retryButton.text = getString(state.retryButtonTextId)

            alternativeButton.setVisible()
            alternativeButton.text = getString(state.alternativeButtonTextId)
        } else {
            retryButton.setGone()
            alternativeButton.setGone()
        }
    }

    override fun showProgress(active: Boolean) {
        if (active) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    override fun setUiLocked(lock: Boolean) {
    }

    /**
     * Reads the same argument as createPresenter, passing sid and login to the selector with
     * PASSKEY marked as the current method. The selector is shown on the activity's fragment
     * manager.
     */
    override fun showMethodSelectorView() {
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARGUMENTS_CHECK_INFO, PasskeyCheckInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<PasskeyCheckInfo>(ARGUMENTS_CHECK_INFO)
        }!!
        methodSelectorRouter.showSelector(
            fragmentManager = requireActivity().supportFragmentManager,
            callback = methodSelectorCallback,
            data = MethodSelectorAdditionalData(
                sid = args.sid,
                maskedPhone = args.login,
                currentMethod = VerificationMethodTypes.PASSKEY
            )
        )
    }

    companion object {

        /**
         * Builds the bundle that createPresenter and showMethodSelectorView read back under
         * ARGUMENTS_CHECK_INFO.
         */
        fun createArgs(info: PasskeyCheckInfo) = bundleOf(
            ARGUMENTS_CHECK_INFO to info,
        )

        private const val ARGUMENTS_CHECK_INFO = "passkey_check_info"
    }
}
