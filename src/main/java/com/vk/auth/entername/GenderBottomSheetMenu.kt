/*
 * Shows a bottom sheet for picking a gender, with a male and a female row, and reports the chosen
 * gender through onGenderSelected. The two actions are built once from the gender passed in, and
 * only the selected one gets a check icon. show() builds a ModalAdapter from those actions and
 * stores the sheet it opens. A tap maps the action id back with VkGender.fromId, calls the
 * callback, and then dismisses that stored sheet.
 */
package com.vk.auth.entername

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.ui.adapter.Binder
import com.vk.core.ui.adapter.ModalAdapter
import com.vk.core.ui.adapter.ViewReferrer
import com.vk.core.ui.bottomsheet.MenuBottomSheetAction
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.core.api.models.VkGender

internal class GenderBottomSheetMenu(
    private val context: Context,
    private val onGenderSelected: (gender: VkGender) -> Unit,
    selected: VkGender
) {
    /**
     * Set by show() so the click listener can dismiss the sheet it opened; each call to show()
     * replaces it.
     */
    private var bottomSheet: ModalBottomSheet? = null

    /**
     * Fixed at construction, so every later show() still marks the gender passed to the
     * constructor.
     */
    private val actions = listOf(
        createAction(VkGender.MALE, selected),
        createAction(VkGender.FEMALE, selected),
    )

    /**
     * gender.id serves as the action id, which lets fromId recover the gender on click. Icon 0
     * leaves the check view empty; with FEMALE selected, the MALE row gets 0 and the FEMALE row
     * gets the check circle.
     */
    private fun createAction(gender: VkGender, selected: VkGender): MenuBottomSheetAction {
        return MenuBottomSheetAction(
            gender.id,
            if (selected == gender) R.drawable.vk_icon_check_circle_on_24 else 0,
            if (gender == VkGender.MALE) R.string.vk_auth_sign_up_gender_male
            else R.string.vk_auth_sign_up_gender_female,
            gender.id
        )
    }

    private fun onGenderSelectedInternal(action: MenuBottomSheetAction) {
        onGenderSelected(VkGender.fromId(action.id))
    }

    fun show() {
        val adapter = ModalAdapter.Builder<MenuBottomSheetAction>()
            .layout(R.layout.actions_popup_item, LayoutInflater.from(context))
            .binder(object : Binder<MenuBottomSheetAction>() {
                // Runs once per created row: it hides the regular icon and shows the check view,
                // so onBind only has to set the text and the check image.
                override fun onCreate(itemView: View): ViewReferrer {
                    val r = ViewReferrer()
                    r.addViews(
                        arrayOf<View>(
                            itemView.findViewById(R.id.action_text),
                            itemView.findViewById<View>(R.id.action_icon).apply { setGone() },
                            itemView.findViewById<ImageView>(R.id.action_check_icon).apply { setVisible() }
                        )
                    )
                    return r
                }
    
                override fun onBind(
                    referrer: ViewReferrer, item: MenuBottomSheetAction, position: Int
                ) {
                    referrer.getView<TextView>(R.id.action_text).text = item.getName(context)
                    referrer.getView<ImageView>(R.id.action_check_icon).also {
                        it.setImageResource(item.iconResId)
                        // Tints the check with the theme's action-sheet foreground color, resolved
                        // from the view's own context.
                        it.setColorFilter(resolveColor(it.context, R.attr.vk_action_sheet_action_foreground))
                    }
                }
            })
            .clickListener(object : ModalAdapter.Listener<MenuBottomSheetAction> {
                override fun onClick(view: View, item: MenuBottomSheetAction, position: Int) {
                    onGenderSelectedInternal(item)
                    // The callback runs before the sheet is dismissed.
                    bottomSheet?.dismiss()
                }
            })
            .build()
        adapter.setItems(actions)

        bottomSheet = ModalBottomSheet.Builder(context)
            .setAdapter(adapter)
            .show("choose_gender")
    }

    companion object
}
