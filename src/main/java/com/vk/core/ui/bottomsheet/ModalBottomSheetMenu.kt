/*
 * Shows a bottom sheet menu whose actions come from the subclass's createActionList and whose
 * clicks go to onAction. createMenu builds an adapter through createAdapter and stores it. It
 * fills the adapter through invalidate, sets dismiss and show listeners and an optional theme on
 * the builder, lets the subclass decorate the builder, then shows the sheet and keeps it. After a
 * click, the sheet is dismissed once the system short animation time has passed. Items flagged
 * isShowOnboarding pass their icon view to performOnboarding after that icon's next layout.
 */
package com.vk.core.ui.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.ui.R
import com.vk.core.ui.adapter.Binder
import com.vk.core.ui.adapter.ModalAdapter
import com.vk.core.ui.adapter.ViewReferrer
import com.vk.core.ui.bottomsheet.BaseModalDialogFragment.TrackingEventDelegate
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.ext.view

abstract class ModalBottomSheetMenu(open val tracker: TrackingEventDelegate? = null) {

    companion object {
        fun createAdapter(
            context: Context,
            onAction: (View, MenuBottomSheetAction) -> Unit,
            onOnboarding: ((View) -> Unit)?,
            iconColor: Int,
            textColor: Int,
        ): ModalAdapter<MenuBottomSheetAction> {
            // Resolved once per adapter and reused for every highlighted row.
            val destructiveColor = context.resolveColor(R.attr.vk_destructive)

            return ModalAdapter.Builder<MenuBottomSheetAction>()
                .layout(R.layout.actions_popup_item, LayoutInflater.from(context))
                .binder(object : Binder<MenuBottomSheetAction>() {
                    // Runs once per item view; the three views are registered in the referrer so
                    // onBind can look them up by id.
                    override fun onCreate(itemView: View): ViewReferrer {
                        val referrer = ViewReferrer()
                        val actionText = itemView.view(R.id.action_text) as TextView
                        actionText.setTextColor(textColor)
                        val actionIcon = itemView.view(R.id.action_icon) as ImageView
                        actionIcon.setVisible()
                        val actionCheckIcon = itemView.view(R.id.action_check_icon)
                        actionCheckIcon.setGone()
                        referrer.addViews(arrayOf<View?>(actionText, actionIcon, actionCheckIcon))
                        return referrer
                    }

                    override fun onBind(
                        referrer: ViewReferrer,
                        item: MenuBottomSheetAction,
                        position: Int
                    ) {
                        val actionTextView = referrer.getView(R.id.action_text) as TextView
                        actionTextView.setText(item.getName(context))
                        // Text takes the destructive colour only for a highlighted item without an
                        // icon, e.g. iconResId 0 and isHighlighted true; a highlighted item with
                        // an icon keeps textColor and only its icon is tinted.
                        if (item.iconResId == 0 && item.isHighlighted) {
                            actionTextView.setTextColor(destructiveColor)
                        } else {
                            actionTextView.setTextColor(textColor)
                        }
                        val actionIcon = referrer.getView(R.id.action_icon) as ImageView
                        actionIcon.setImageResource(item.iconResId)
                        if (item.isHighlighted) {
                            actionIcon.setColorFilter(destructiveColor)
                        } else {
                            actionIcon.setColorFilter(iconColor)
                        }
                        if (item.shouldHideActionIcon) {
                            actionIcon.setGone()
                        } else {
                            actionIcon.setVisible()
                        }
                        (actionIcon.getTag(R.id.action_icon) as? View.OnLayoutChangeListener)?.let {
                            actionIcon.removeOnLayoutChangeListener(it)
                        }
                        // Clears the slot so the next bind finds no stale listener.
                        actionIcon.setTag(R.id.action_icon, null)
                        if (item.isShowOnboarding) {
                            // Runs once after the next layout of the icon for this bind, then
                            // invokes onOnboarding with the laid-out view.
                            val listener = object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    left: Int, top: Int, right: Int, bottom: Int,
                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                                ) {
                                    // Removes itself so onboarding fires only once for this bind.
                                    v.removeOnLayoutChangeListener(this)
                                    v.setTag(R.id.action_icon, null)
                                    // Passes the icon captured at bind time, which is the same
                                    // view as v.
                                    onOnboarding?.invoke(actionIcon)
                                }
                            }
                            actionIcon.setTag(R.id.action_icon, listener)
                            actionIcon.addOnLayoutChangeListener(listener)
                        }
                    }
                })
                .clickListener(object : ModalAdapter.Listener<MenuBottomSheetAction> {
                    override fun onClick(view: View, item: MenuBottomSheetAction, position: Int) {
                        onAction(view, item)
                    }
                })
                .build()
        }
    }

    /**
     * Non-null from a successful createMenu until dismissMenu or the dismiss listener clears it.
     */
    private var sheet: ModalBottomSheet? = null
    /**
     * Kept so invalidate can replace the items after the menu is shown.
     */
    private var adapter: ModalAdapter<MenuBottomSheetAction>? = null

    open fun onShow() {}

    fun createMenu(
        context: Context,
        tag: String,
        @ColorInt iconColor: Int = context.resolveColor(R.attr.vk_action_sheet_action_foreground),
        @ColorInt textColor: Int =  context.resolveColor(R.attr.vk_text_primary),
        @StyleRes themeId: Int = 0
    ): ModalBottomSheet {
        // Each click calls onAction with the clicked view's context, then posts dismissMenu on
        // that view after the system short animation time.
        val adapter = createAdapter(
            context,
            { view, item ->
                onAction(view.context, item)
                // dismiss after the system short animation time
                view.postDelayed(
                    { dismissMenu() },
                    context.resources
                        .getInteger(android.R.integer.config_shortAnimTime)
                        .toLong()
                )
            },
            ::performOnboarding,
            iconColor,
            textColor
        ).also {
            // Must be stored before invalidate runs, because invalidate reads this field;
            // otherwise the menu would have no items.
            this.adapter = it
        }
        invalidate()

        val sb = ModalBottomSheet.Builder(context, tracker)

        // Clears the sheet reference before calling onDismiss, so a subclass sees no open sheet
        // there.
        sb.setOnDismissListener {
            sheet = null
            onDismiss()
        }

        // A themeId of 0 leaves the builder's theme unchanged.
        if (themeId != 0) sb.setThemeId(themeId)

        sb.setAdapter(adapter, true).setOnShowListener(object : ModalDialogInterface.OnShowListener {
            override fun onShow(bottomSheet: ModalBottomSheet) {
                this@ModalBottomSheetMenu.onShow()
            }
        })

        // Runs after the built-in setup and before show, so a subclass can add to the builder's
        // configuration or replace it.
        decorateBottomSheet(sb)
        return sb.show(tag).also {
            sheet = it
        }
    }

    fun dismissMenu() {
        // Does nothing when no sheet is held, e.g. when the delayed dismiss after a click runs
        // after the sheet was already closed.
        sheet?.dismiss()
        sheet = null
    }

    /**
     * Subclasses overriding this must call super.
     */
    @CallSuper
    protected open fun onDismiss() {}

    protected open fun decorateBottomSheet(builder: ModalBottomSheet.Builder) {}

    open fun performOnboarding(view: View) {}

    /**
     * Before createMenu has stored an adapter, this does nothing; afterwards it rebuilds the whole
     * list from createActionList.
     */
    protected fun invalidate() {
        adapter?.setItems(createActionList())
    }

    /**
     * Called on every invalidate, including once during createMenu.
     */
    abstract fun createActionList(): List<MenuBottomSheetAction>

    abstract fun onAction(context: Context, item: MenuBottomSheetAction)
}
