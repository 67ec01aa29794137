/*
 * Shows the result screen after phone validation ends, based on the pending event passed in the
 * arguments. A Success event gets the confirmed-phone look, and an Error event gets the
 * unlinked-phone look. The same argument drives the stats screen, the inflated layout and the
 * presenter, so the fragment must be created with args from createArgs. The single action button
 * hands control to the presenter. A lazily built progress dialog is shown or hidden when the
 * presenter asks.
 */
package com.vk.auth.validation.fullscreen.success

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.common.R
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.palette.VkThemeHelperBase
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog

internal class PhoneValidationSuccessFragment : BaseAuthFragment<PhoneValidationSuccessPresenter>() {

    companion object {

        private const val ARG_META_INFO = "meta_info"

        /**
         * Stores the event as a Parcelable under the key that eventScreen, onCreateView and
         * createPresenter each read back with a non-null assertion.
         */
        fun createArgs(event: PhoneValidationPendingEvent): Bundle = bundleOf(
            ARG_META_INFO to event
        )
    }

    /**
     * Holds the resources for each outcome. The two objects differ only in the drawables, the
     * theme colour attribute and the strings they carry. The icon colour is a theme attribute
     * rather than a colour resource, so it is resolved through VkThemeHelperBase.
     */
    sealed class SuccessType(
        @DrawableRes val iconRes: Int,
        @AttrRes val iconColorRes: Int,
        @StringRes val titleTextRes: Int,
        @StringRes val subtitleTextRes: Int,
        @StringRes val buttonTextRes: Int,
        @DrawableRes val buttonBackgroundRes: Int,
    ) : Parcelable {

        object Validation : SuccessType(
            iconRes = R.drawable.vk_icon_check_shield_outline_56,
            iconColorRes = R.attr.vk_dynamic_green,
            titleTextRes = R.string.vk_service_validation_confirmation_confirm_result,
            subtitleTextRes = R.string.vk_service_validation_confirmation_confirm_explanation,
            buttonTextRes = R.string.vk_service_validation_confirmation_approve_excellent,
            buttonBackgroundRes = R.drawable.vk_auth_bg_primary_btn,
        ) {

            override fun describeContents(): Int = 0

            /**
             * Writes one placeholder int. It carries no state because the object is a singleton.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Validation> = object : Parcelable.Creator<Validation> {
                // Reads and drops the placeholder written by writeToParcel, then returns the
                // existing singleton, so identity checks still hold after unparceling.
                override fun createFromParcel(parcel: Parcel): Validation {
                    parcel.readInt()
                    return Validation
                }

                override fun newArray(size: Int): Array<Validation?> = arrayOfNulls(size)
            }
        }

        object Unlink : SuccessType(
            iconRes = R.drawable.vk_icon_report_outline_56,
            iconColorRes = R.attr.vk_button_secondary_destructive_foreground,
            titleTextRes = R.string.vk_service_validation_confirmation_unlink_result,
            subtitleTextRes = R.string.vk_service_validation_confirmation_unlink_explanation,
            buttonTextRes = R.string.vk_service_validation_confirmation_approve_good,
            buttonBackgroundRes = R.drawable.vkui_bg_button_red,
        ) {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes the same single-int placeholder as Validation.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Unlink> = object : Parcelable.Creator<Unlink> {
                override fun createFromParcel(parcel: Parcel): Unlink {
                    // Drops the placeholder and returns the Unlink singleton.
                    parcel.readInt()
                    return Unlink
                }

                override fun newArray(size: Int): Array<Unlink?> = arrayOfNulls(size)
            }
        }
    }

    private var progressDialog: VkDelayedProgressDialog? = null

    /**
     * Any event other than Success counts as unlink here, which matches the Error branch in
     * onCreateView.
     */
    override val eventScreen: EventScreen
        get() = when (arguments?.getParcelable<PhoneValidationPendingEvent>(ARG_META_INFO)!!) {
            is PhoneValidationPendingEvent.Success -> EventScreen.ALERT_PHONE_SUCCESS_VERIFICATION
            else -> EventScreen.ALERT_SUCCESS_UNLINK_PHONE_NUMBER
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This when is an expression, so the two branches must cover every
        // PhoneValidationPendingEvent subtype. A missing argument throws on the non-null assertion
        // before anything is inflated.
        val type = when (arguments?.getParcelable<PhoneValidationPendingEvent>(ARG_META_INFO)!!) {
            is PhoneValidationPendingEvent.Success -> SuccessType.Validation
            is PhoneValidationPendingEvent.Error -> SuccessType.Unlink
        }

        // Passes attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val root = LayoutInflater.from(requireContext())
            .inflate(R.layout.vk_auth_phone_validation_success_fragment, container, false)

        val iconView = root.findViewById<ImageView>(R.id.phone_validation_icon)
        VkThemeHelperBase.setDynamicImageDrawable(
            iconView,
            type.iconRes,
            type.iconColorRes,
        )

        val titleTextView = root.findViewById<TextView>(R.id.phone_validation_title)
        titleTextView.text = getString(type.titleTextRes)

        val subtitleTextView = root.findViewById<TextView>(R.id.phone_validation_subtitle)
        subtitleTextView.text = getString(type.subtitleTextRes)

        val actionButtonView = root.findViewById<TextView>(R.id.phone_validation_action_button)
        actionButtonView.text = getString(type.buttonTextRes)
        // The unlink outcome gets the red button drawable, and validation gets the primary button
        // drawable.
        actionButtonView.setBackgroundResource(type.buttonBackgroundRes)
        // Clicks go through setOnClickListenerWithLock. Each accepted click asks the presenter to
        // track the return and resolve the event.
        actionButtonView.setOnClickListenerWithLock {
            presenter.onAction()
        }

        return root
    }

    override fun onDetach() {
        super.onDetach()
        // dismissNow removes the dialog right away, before the fragment loses its activity.
        // Clearing the field lets a later showProgress build a new dialog.
        progressDialog?.dismissNow()
        progressDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached only after onCreateView has filled every view, so its first
        // callbacks see a complete layout.
        presenter.attachView(this)
    }

    override fun showProgress(active: Boolean) {
        // The dialog is built on the first call, even one with active false. requireActivity
        // throws if the fragment is not attached at that moment.
        if (progressDialog == null) {
            progressDialog = VkDelayedProgressDialog(
                superappUiRouter.createLoadingDialog(requireActivity(), false)
            )
        }
        if (active) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun setUiLocked(lock: Boolean) {
        // no actions
    }

    override fun createPresenter(savedInstanceState: Bundle?): PhoneValidationSuccessPresenter {
        // Reads the same argument as the view, so the screen look, the statistics and the event
        // that gets resolved always match.
        return PhoneValidationSuccessPresenter(
            event = arguments?.getParcelable(ARG_META_INFO)!!
        )
    }
}
