/*
 * Shows a configurable modal sheet as a DialogFragment whose settings are gathered by a fluent
 * builder. The builder stores every option in one ModalController.Params. create() makes the
 * fragment, applies the params to its controller and copies the rest into the fragment's fields.
 * onCreateDialog then reads those fields. With fullScreen set, it builds a ModalBottomSheetDialog
 * and pushes each field into it. Otherwise it builds a Material BottomSheetDialog and tunes the
 * sheet in setupBottomSheet once it is shown. Both paths take their content from
 * controller.createViews. The fields must therefore be filled before the fragment creates its
 * dialog. Width is capped at maxWidth on resume and on configuration change.
 */
package com.vk.core.ui.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vk.core.contract.ImageRequest
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.toActivitySafe
import com.vk.core.ui.R
import com.vk.core.ui.adapter.ModalAdapter
import com.vk.core.ui.adapter.RecyclerViewState
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.bottomsheet.internal.ContentSnapStrategy
import com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior
import com.vk.core.ui.bottomsheet.internal.ModalController
import com.vk.core.ui.bottomsheet.internal.PeekHeightSnapStrategy
import com.vk.core.ui.view.RecoloredDrawable
import com.vk.core.util.Screen

/** Модальное окно в виде bottom-sheet. */
open class ModalBottomSheet : BaseModalDialogFragment() {

    companion object {
        /**
         * Fallback fragment tag used by both show methods and by find when the caller passes no
         * tag.
         */
        private val TAG = ModalBottomSheet::class.simpleName

        /** максимальная ширина окна по умолчанию */
        private val defaultMaxWidth: Int = Screen.dp(480f)

        /**
         * Read-only view of the default width cap, which is computed once when the companion is
         * first used.
         */
        val MAX_WIDTH: Int
            get() = defaultMaxWidth

        /** Ищет уже добавленную шторку нужного класса по тегу */
        private fun find(fm: FragmentManager, tag: String?, clazz: Class<out ModalBottomSheet>): ModalBottomSheet? {
            // A null tag is looked up under TAG, the same tag show falls back to, so lookups and
            // adds agree.
            val fragment = fm.findFragmentByTag(tag ?: TAG)
            // A fragment of another class under the same tag gives null, so the caller goes on to
            // add a new sheet. Builder.show passes ModalBottomSheet itself, so any subclass
            // matches there, while the instance show passes its own runtime class.
            return fragment?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
        }
    }

    /**
     * This field and those below are filled by AbstractBuilder.create() and read in
     * onCreateDialog, so changing them after the dialog exists has no effect on it.
     */
    protected var hasComposeContent: Boolean = false
    protected var customBehaviorProvider: ((strategy: ContentSnapStrategy, listener: OnApplyWindowInsetsListener) -> ModalBottomSheetBehavior<ViewGroup>)? = null
    protected var onCancelListener: ModalDialogInterface.OnCancelListener? = null
    protected var onKeyListener: DialogInterface.OnKeyListener? = null
    /**
     * -1 means "not set": onCreateDialog calls setBackgroundColor only for other values.
     */
    protected var backgroundColor = -1
    protected var contentSpace = 0
    protected var forceClipContent = false
    protected var customBackground: Drawable? = null
    protected var endDrawable: Drawable? = null
    protected var endDrawableDescription: CharSequence? = null
    /**
     * -1 means "not set" for all four padding fields; onCreateDialog forwards each one only when
     * it differs from -1.
     */
    protected var contentTopPadding: Int = -1
    protected var contentBottomPadding: Int = -1
    /**
     * Passed to the full-screen dialog as is, including null.
     */
    protected var anchorId: Int? = null
    protected var customTopPadding: Int = -1
    protected var customBottomPadding: Int = -1
    protected var onEndClickListener: ((View) -> Unit)? = null
    protected var onOutsideClickListener: ((View) -> Unit)? = null
    protected var onDismissListener: DialogInterface.OnDismissListener? = null
    protected var onConfigurationChangeListener: ((ModalBottomSheetDialog?) -> Unit)? = null
    protected var endTitle: CharSequence? = null
    protected var contentSnapStrategy: ContentSnapStrategy? = null
    protected var onApplyWindowInsetsListener: OnApplyWindowInsetsListener? = null
    protected var bottomSheetCallback: ModalBottomSheetBehavior.BottomSheetCallback? = null
    protected var positiveButtonText: CharSequence? = null
    /**
     * Private because only create() writes it, and only in full-screen mode together with a
     * non-blank positive text and a listener.
     */
    private var positiveButtonBackgroundRes: Int? = null
    protected var positiveButtonListener: ModalDialogInterface.OnClickListener? = null
    protected var negativeButtonText: CharSequence? = null
    protected var negativeButtonListener: ModalDialogInterface.OnClickListener? = null
    protected var endTitleClickListener: ((View) -> Unit)? = null
    protected var separatorShadowMode: Boolean = false
    /**
     * Forwarded unchanged to setCloseBtnVisibility on the full-screen path.
     */
    private var closeBtnInvisible = false
    private var closeButtonDrawable: Drawable? = null
    protected var title: CharSequence? = null
    protected var titleColor: Int? = null
    @StyleRes
    protected var titleTextAppearance: Int? = null
    protected var titleAppearing: Boolean = false
    protected var subtitle: CharSequence? = null
    protected var softInputMode: Int? = null
    protected var windowFullscreen: Boolean = false
    protected var hideSystemNavBar: Boolean = false
    protected var customBottomContent: View? = null
    protected var fullScreen = false
    /**
     * Given to the full-screen dialog only when non-null, as the close button's custom action.
     */
    private var closeBtnAction: (() -> Unit)? = null
    protected var expandedOnAppear: Boolean = false
    /**
     * Defaults to true; create() overwrites it from params.getCancelableOnSwipe().
     */
    protected var cancellableOnSwipe: Boolean = true
    protected var cancelableByButtonClicks: Boolean = true

    /**
     * Read only on the full-screen path.
     */
    protected var withoutBackground: Boolean = false

    /**
     * -1 means "not set"; any other value goes to setBackgroundAttrColor.
     */
    protected var backgroundFullScreenColor: Int = -1

    /**
     * Handed to the full-screen dialog in setAnchorView; the controller detaches the anchor on
     * every dismiss path.
     */
    protected var anchorView: View? = null
    /**
     * Layout params for the root view that controller.createViews returns. Being open, a subclass
     * can supply other params, for example with margins.
     */
    protected open val marginParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    /**
     * Lazy, with this fragment as owner. The first access is normally
     * params.apply(modal.controller) in create(), so the controller is configured before any
     * dialog or view exists.
     */
    private val controller by lazy { ModalController(this) }

    /** Если заданная ширина контента больше, чем ширина экрана, то окно просто будет шириной с экран */
    protected var maxWidth: Int = defaultMaxWidth
    /**
     * When true, the full-screen dialog is told to build no toolbar.
     */
    protected var withoutToolbar = false
    protected var handleToolbar: Boolean = true

    /**
     * Цвет иконок в тулбаре
     */
    protected var toolbarIconColor: Int? = null

    /**
     * Цвет системной nav bar. Актуально только при fullscreen
     */
    protected var navigationBarColor = Color.TRANSPARENT

    /**
     * -1 keeps the fragment's own context. Any other id wraps that context in a
     * ContextThemeWrapper before the dialog is made.
     */
    protected var themeId: Int = -1

    /**
     * Forwarded to setWrapNonScrollableContent of the full-screen dialog.
     */
    protected var wrapNonScrollableContent = true

    /**
     * -1f means "not set"; both dialog kinds apply the value only when it is greater than -1f.
     */
    protected var dimAmount: Float = -1f

    /**
     * Copied from params by create() but not read anywhere in this class.
     */
    protected var fullWidthView: Boolean = false

    /**
     * When true, disableFitsSystemWindows() is called on the full-screen dialog after all other
     * setup.
     */
    protected var disableFitsSystemWindows: Boolean = false

    /**
     * Default value for setCustomView's matchParentHeight argument.
     */
    protected var fullHeight: Boolean = false

    /**
     * Forwarded to setInvalidateSheetStateOnLayout of the full-screen dialog.
     */
    protected var invalidateSheetStateOnLayout: Boolean = false

    /**
     * Passed together with forceClipContent to setCustomCornerRadius.
     */
    protected var cornerRadius = ModalBottomSheetDialog.DEFAULT_CORNER_RADIUS

    protected var withToolbarShadow = true

    /**
     * Wraps the lambda and replaces any cancel listener the builder set; onCancel calls it after
     * the framework's own handling.
     */
    fun setOnCancelListener(listener: () -> Unit) {
        this.onCancelListener = object : ModalDialogInterface.OnCancelListener {
            override fun onCancel() {
                listener()
            }
        }
    }

    /**
     * Only stores the value. The new width takes effect on the next updateWidth, which runs in
     * onResume or on a configuration change.
     */
    fun setMaxBottomSheetWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    /**
     * Позволяет установить кастомный стретегию перехвата тач-событий.
     */
    fun setInterceptStrategy(interceptStrategy: ModalBottomSheetBehavior.InterceptTouchEventsStrategy) {
        (dialog as? ModalBottomSheetDialog)?.setInterceptStrategy(interceptStrategy)
    }

    /**
     * In full-screen mode the unchecked cast requires the dialog to exist already, so call this
     * only after onCreateDialog. In the other mode the button comes from the controller.
     */
    fun getPositiveButton(): TextView {
        return if (fullScreen) {
            (dialog as ModalBottomSheetDialog).getPositiveButton()
        } else {
            controller.getPositiveButton()
        }
    }

    /**
     * Forwards to the controller. When the caller omits matchParentHeight it takes fullHeight,
     * which create() set from params.
     */
    fun setCustomView(contentView: View, matchParentHeight: Boolean = fullHeight, addButtons: Boolean = true) {
        controller.setCustomView(contentView, matchParentHeight, addButtons)
    }

    /**
     * Dismisses the Dialog rather than the fragment. DialogFragment receives that dismissal in
     * onDismiss, which runs the controller cleanup. Does nothing when no dialog exists.
     */
    fun hide() {
        dialog?.dismiss()
    }

    /**
     * Hook for subclasses to return their own ModalBottomSheetDialog; called only on the
     * full-screen path, with the possibly theme-wrapped context.
     */
    open fun createBottomSheetDialog(wrapContext: Context, theme: Int): ModalBottomSheetDialog {
        return ModalBottomSheetDialog(wrapContext, theme)
    }

    @StyleRes
    override fun getTheme(): Int {
        // Depends on fullScreen, which onCreateDialog restores from saved state before it reads
        // theme.
        return if (fullScreen) R.style.VkFullScreenBottomSheetTheme else R.style.VkBottomSheetTheme
    }

    /**
     * If the normal dismissal throws, for example when the fragment manager has already saved its
     * state, it falls back to dismissing with state loss.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            super.dismissAllowingStateLoss()
        }
        // onDismiss makes the same two controller calls, so a single close can reach them more
        // than once.
        controller.removeAnchorView()
        controller.removeChild()
    }

    /**
     * Same controller cleanup as dismiss(), without the fallback because state loss is already
     * allowed.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        controller.removeAnchorView()
        controller.removeChild()
    }

    /**
     * The framework handling runs first and the listener runs after it. Only cancellation (back or
     * outside tap while cancelable) gets here; plain dismissal does not.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onCancel()
    }

    /**
     * The listener receives null when the dialog is the Material BottomSheetDialog. The width is
     * recomputed afterwards for the new screen size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onConfigurationChangeListener?.invoke(dialog as? ModalBottomSheetDialog)
        updateWidth()
    }

    /**
     * Creates one of two dialog kinds. Either way it installs the key handler and either sets the
     * controller's content or schedules a close.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only fullScreen survives recreation: onSaveInstanceState stores it under
        // "is_full_screen". It must be restored before theme and the branch below read it.
        if (savedInstanceState != null) {
            this.fullScreen = savedInstanceState.getBoolean("is_full_screen")
        }

        // The !! below relies on the fragment being attached, which holds while the framework
        // calls onCreateDialog.
        val dialogCtx = if (themeId == -1) context else ContextThemeWrapper(context, themeId)
        // Full-screen path: each fragment field is copied into the dialog. Setters with -1 or -1f
        // sentinels are called only when a value was set.
        val dialog: AppCompatDialog = if (fullScreen) {
            createBottomSheetDialog(dialogCtx!!, theme).apply {
                title?.let(::setToolbarTitle)
                titleColor?.let(::setToolbarTitleColor)
                titleTextAppearance?.let(::setToolbarTitleTextAppearance)
                setTitleAppearing(titleAppearing)
                subtitle?.let(::setToolbarSubtitle)
                endDrawable?.let(::setToolbarEndDrawable)
                endDrawableDescription?.let(::setToolbarEndIconDescription)
                setExpandedOnAppear(expandedOnAppear)
                setHasComposeContent(hasComposeContent)
                // The provider, when given, is handed over so the dialog can build its behavior
                // from a snap strategy and an insets listener.
                customBehaviorProvider?.let { provider -> setBottomSheetBehaviorProvider(provider) }
                setWrapNonScrollableContent(wrapNonScrollableContent)
                onEndClickListener?.let(::setToolbarEndClickListener)
                onOutsideClickListener?.let(::setOnOutsideClickListener)
                endTitle?.let(::setEndTitle)
                endTitleClickListener?.let(::setEndTitleClickListener)
                contentSnapStrategy?.let(::setContentSnapStrategy)
                onApplyWindowInsetsListener?.let(::setOnApplyWindowInsetsListener)
                setWindowFullscreen(windowFullscreen)
                setHideSystemNavBar(hideSystemNavBar)
                setWithoutToolbar(withoutToolbar)
                setHandleToolbar(handleToolbar)
                setToolbarIconColor(toolbarIconColor)
                setAnchorView(anchorView)
                setAnchorId(anchorId)
                setCancelableOnSwipe(cancellableOnSwipe)
                setCancelableByButtonClicks(cancelableByButtonClicks)
                setInvalidateSheetStateOnLayout(invalidateSheetStateOnLayout)
                setWithoutBackground(withoutBackground)
                if (customTopPadding != -1) setCustomTopPadding(customTopPadding)
                if (customBottomPadding != -1) setCustomBottomPadding(customBottomPadding)
                if (contentTopPadding != -1) setContentTopPadding(contentTopPadding)
                if (contentBottomPadding != -1) setContentBottomPadding(contentBottomPadding)
                setWithToolbarShadow(withToolbarShadow)
                setBottomSheetCallback(bottomSheetCallback)
                // The positive button is added only when the text is not blank and a listener
                // exists, the same condition create() used when it copied them. A blank text skips
                // the button even if a listener is set.
                if (positiveButtonText.isNullOrBlank().not() && positiveButtonListener != null) {
                    setPositiveButton(
                        positiveButtonText!!,
                        positiveButtonListener!!,
                        positiveButtonBackgroundRes
                    )
                }

                // Same rule for the negative button: non-blank text and a non-null listener are
                // both required.
                if (negativeButtonText.isNullOrBlank()
                        .not() && negativeButtonListener != null
                ) {
                    setNegativeButton(
                        negativeButtonText!!,
                        negativeButtonListener!!
                    )
                }
                customBottomContent?.let(::setCustomBottomContent)
                // Both background setters are skipped when their field is still -1.
                if (backgroundFullScreenColor != -1) setBackgroundAttrColor(
                    backgroundFullScreenColor
                )
                if (backgroundColor != -1) setBackgroundColor(backgroundColor)
                // Only tells the dialog whether a custom background exists; the drawable itself is
                // not passed here.
                setHasCustomBackground(customBackground != null)
                if (dimAmount > -1f) setDimAmount(dimAmount)
                setContentSpace(contentSpace)
                setSeparatorShadowMode(separatorShadowMode)
                // controller.onShow runs on every show of this dialog. setupBottomSheet ends with
                // the same call on the other path.
                setOnShowListener { controller.onShow(this@ModalBottomSheet) }
                setNavigationBarColor(navigationBarColor)
                setCustomCornerRadius(cornerRadius, forceClipContent)
                setCloseBtnVisibility(closeBtnInvisible)
                setCloseButtonDrawable(closeButtonDrawable)
                closeBtnAction?.let(::setOnCloseButtonClickCustomAction)
                if (disableFitsSystemWindows) disableFitsSystemWindows()
            }
        } else {
            // Material path: only the window dim is set here. Sheet tuning waits for
            // setupBottomSheet, because the sheet view is looked up in the shown dialog.
            BottomSheetDialog(dialogCtx!!, theme).apply {
                dimAmount
                    .takeIf { dim -> dim > -1f }
                    ?.let { window?.setDimAmount(it) }
                setOnShowListener { setupBottomSheet(it) }
            }
        }
        // A back-key press goes to onBackPressed, whose result is the "consumed" flag; the default
        // false lets the dialog handle back itself. Any other key event, including back ACTION_UP,
        // goes to onKeyListener, or returns false when none is set.
        dialog.setOnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                onBackPressed()
            } else onKeyListener?.onKey(dialogInterface, keyCode, event) ?: false
        }
        // Only a fresh creation gets content. A recreated fragment has none of the builder's
        // configuration apart from fullScreen, so it shows no content and is closed instead.
        if (savedInstanceState == null) {
            dialog.setContentView(controller.createViews(dialogCtx), marginParams)
        } else {
            // Восстановленный из сохранённого состояния диалог закрываем
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs on the main looper about 100 ms later, after onCreateDialog has returned.
                // The state-loss variant avoids the check against an already-saved fragment state.
                dismissAllowingStateLoss()
            }, 100)
        }
        return dialog
    }

    /**
     * Same fallback as dismiss() if the superclass throws. The external listener runs last, after
     * the anchor and child are removed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        try {
            super.onDismiss(dialog)
        } catch (e: Exception) {
            super.dismissAllowingStateLoss()
        }
        controller.removeAnchorView()
        controller.removeChild()
        onDismissListener?.onDismiss(dialog)
    }

    /**
     * The soft input mode is reapplied and the width recomputed on every resume, since the window
     * may have been recreated or the screen resized.
     */
    override fun onResume() {
        super.onResume()
        softInputMode?.let { softInputMode ->
            dialog?.window?.setSoftInputMode(softInputMode)
        }
        updateWidth()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreateDialog.
        outState.putBoolean("is_full_screen", fullScreen)
    }

    /**
     * Does nothing when a sheet of this runtime class, or a subclass of it, already sits under the
     * tag, so repeated calls add at most one.
     */
    open fun show(tag: String?, fm: FragmentManager) {
        if (find(fm, tag, javaClass) != null) {
            return
        }
        try {
            // Calls DialogFragment.show(FragmentManager, String), not this overload.
            super.show(fm, tag ?: TAG)
        } catch (e: IllegalStateException) {
            // An IllegalStateException, for example when state is already saved, is printed and
            // swallowed, and the sheet is not shown.
            e.printStackTrace()
        }
    }

    /**
     * Настраивает стандартную шторку после показа диалога.
     */
    private fun setupBottomSheet(di: DialogInterface) {
        // This listener is installed only on the BottomSheetDialog path, so the cast matches.
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.run {
            contentDescription = context.getString(R.string.accessibility_dialog)
            // Clears the frame's own background, so only the content's background is visible.
            setBackgroundResource(android.R.color.transparent)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Opens fully expanded instead of at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // For a non-cancelable sheet, a peek height of Integer.MAX_VALUE keeps the collapsed
            // position at full height. Disabling isHideable removes the hidden state, so dragging
            // cannot close it.
            if (!isCancelable) {
                behavior.peekHeight = Integer.MAX_VALUE
                behavior.isHideable = false
            }
        }

        // The container hook runs only on this non-full-screen path and only when the view is
        // found.
        bottomSheetDialog.findViewById<FrameLayout>(R.id.container)?.let(::onPrepareContainer)

        // Same controller call as the full-screen dialog's show listener.
        controller.onShow(this)
    }

    /**
     * Ограничивает ширину шторки значением [maxWidth]
     */
    private fun updateWidth() {
        // Returns early when the fragment is detached or has no dialog yet; onResume calls it
        // again later.
        activity ?: return
        val dialog = dialog ?: return
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val displayMetrics = DisplayMetrics()

        display.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        // Takes the smaller of the two widths. With maxWidth 1000 px, a 1080 px screen gives 1000
        // and a 720 px screen gives 720. Height is always MATCH_PARENT.
        val wantedWidth = if (screenWidth >= maxWidth) {
            maxWidth
        } else {
            screenWidth
        }
        // The full-screen dialog takes the size through its own setLayout. Any other dialog has
        // its window resized, and requireNotNull throws if that window is missing.
        when (dialog) {
            is ModalBottomSheetDialog -> dialog.setLayout(wantedWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            else -> requireNotNull(dialog.window).setLayout(wantedWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /** Вызывается с контейнером стандартной шторки после её показа */
    protected open fun onPrepareContainer(container: ViewGroup) {}

    /**
     * Called only for the back key's ACTION_DOWN. Returning true consumes it, so the dialog stays
     * open.
     */
    protected open fun onBackPressed(): Boolean = false

    /**
     * Concrete builder that creates a plain ModalBottomSheet. Subclasses of AbstractBuilder return
     * their own sheet type from getInstance.
     */
    open class Builder(
        context: Context,
        tracker: BaseModalDialogFragment.TrackingEventDelegate? = null
    ) : AbstractBuilder<Builder, ModalBottomSheet>(context, tracker) {

        override fun getInstance(): ModalBottomSheet {
            return ModalBottomSheet()
        }

        final override fun getSelf(): Builder {
            return this
        }
    }

    /**
     * The self type B lets every chained setter return the concrete builder. T is the sheet type
     * that create() returns.
     */
    abstract class AbstractBuilder<B : AbstractBuilder<B, T>, T : ModalBottomSheet>(
        private val initialContext: Context,
        tracker: BaseModalDialogFragment.TrackingEventDelegate?
    ) {

        /**
         * Replaced by a themed wrapper in setThemeId. String, drawable and color lookups use
         * whatever context is current at call time, so calling setThemeId first changes how later
         * setIcon attributes resolve.
         */
        private var context: Context = initialContext

        /**
         * Holds all options until create(), which applies them to the new sheet's controller and
         * copies them into its fields.
         */
        private val params = ModalController.Params()

        /**
         * Records the tracker and, when the given context is an appcompat ContextThemeWrapper, its
         * theme id, so a themed context carries its theme to the sheet without setThemeId.
         */
        init {
            params.setTracker(tracker)
            (context as? ContextThemeWrapper)?.let {
                params.setThemeId(it.themeResId)
            }
        }

        /**
         * Switches create() and onCreateDialog to the ModalBottomSheetDialog path. When no
         * strategy is given, a PeekHeightSnapStrategy is used.
         */
        fun fullScreen(contentSnapStrategy: ContentSnapStrategy = PeekHeightSnapStrategy()) = self {
            params.setFullScreen(true)
            params.setContentSnapStrategy(contentSnapStrategy)
        }

        /**
         * Resolves the text now with the current context and forwards to the text overload, which
         * stores it as the "more" button.
         */
        fun setActionButton(textId: Int, listener: ModalDialogInterface.OnClickListener) =
            setActionButton(context.getString(textId), listener)

        /**
         * Adapts the lambda to OnClickListener and passes the click's which value through.
         */
        fun setActionButton(textId: Int, listener: ((Int) -> Unit)) =
            setActionButton(context.getString(textId), object : ModalDialogInterface.OnClickListener {
                override fun onClick(which: Int) {
                    listener(which)
                }
            })

        /**
         * Stores the adapter and both list size flags in params; the overload below does the same
         * for a ModalAdapter.
         */
        fun setAdapter(
            listAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
            isFullWidth: Boolean = false,
            isFullHeight: Boolean = false
        ) = self {
            params.setListAdapter(listAdapter)
            params.setFullWidthList(isFullWidth)
            params.setFullHeightList(isFullHeight)
        }

        fun <Item> setAdapter(
            listAdapter: ModalAdapter<Item>,
            isFullWidth: Boolean = false,
            isFullHeight: Boolean = false
        ) = self {
            params.setListAdapter(listAdapter)
            params.setFullWidthList(isFullWidth)
            params.setFullHeightList(isFullHeight)
        }

        fun setBackgroundColor(@ColorInt color: Int) = self {
            params.setBackgroundColor(color)
        }

        fun setBackgroundFullScreenColor(bgColor: Int) = self {
            params.setBackgroundFullScreenColor(bgColor)
        }

        fun setCancelableByButtonClicks(cancelable: Boolean) = self {
            params.setCancelableByButtonClicks(cancelable)
        }

        fun setCancelableOnSwipe(cancelable: Boolean) = self {
            params.setCancelableOnSwipe(cancelable)
        }

        fun setCancelableOnTap(cancelable: Boolean) = self {
            params.setCancelableOnTap(cancelable)
        }

        fun setCloseButtonDrawable(closeButtonDrawable: Drawable?) = self {
            params.setCloseButtonDrawable(closeButtonDrawable)
        }

        fun setCloseButtonInvisible() = self {
            params.setCloseBtnInvisible(true)
        }

        fun setContentBottomPadding(padding: Int) = self {
            params.setContentBottomPadding(padding)
        }

        fun setContentContainerTopPadding(padding: Int) = self {
            params.setContentContainerTopPadding(padding)
        }

        fun setContentScrollable(scrollable: Boolean) = self {
            params.setContentScrollable(scrollable)
        }

        fun setContentTopPadding(padding: Int) = self {
            params.setContentTopPadding(padding)
        }

        fun setCustomBackground(background: Drawable) = self {
            params.setCustomBackground(background)
        }

        /**
         * Setting an end drawable also clears any end title. The description is stored only when
         * given, so an earlier description is kept when this is called with null.
         */
        fun setEndDrawable(
            endDrawable: Drawable?,
            contentDescription: CharSequence? = null
        ) = self {
            params.setEndDrawable(endDrawable)
            params.setEndTitle(null)
            contentDescription?.let {
                params.setEndDrawableDescription(contentDescription)
            }
        }

        fun setExpandedOnAppear(expanded: Boolean) = self {
            params.setExpandedOnAppear(expanded)
        }

        fun setHandleToolbar(handleToolbar: Boolean) = self {
            params.setHandleToolbar(handleToolbar)
        }

        fun setIcon(icon: Drawable?) = self {
            params.setIcon(icon)
        }

        /**
         * With an attribute, the drawable is wrapped in RecoloredDrawable, tinted with the color
         * resolved from the current context. Because the let block returns the non-null builder,
         * the elvis branch runs only when attrId is null. It then uses the raw drawable, and !!
         * throws if it cannot be loaded.
         */
        fun setIcon(@DrawableRes iconId: Int, @AttrRes attrId: Int?): B {
            attrId?.let {
                val drawable = context.getDrawableCompat(iconId)
                val color = context.resolveColor(it)
                setIcon(RecoloredDrawable(drawable, color))
            } ?: setIcon(context.getDrawableCompat(iconId)!!)
            return getSelf()
        }

        fun setMessage(
            @StringRes messageId: Int,
            maxLines: Int = -1,
            gravity: Int = Gravity.CENTER_HORIZONTAL
        ) = setMessage(context.getString(messageId), maxLines, gravity)

        /**
         * Stores the message together with its maxLines and gravity.
         */
        fun setMessage(message: CharSequence?, maxLines: Int = -1, gravity: Int = Gravity.CENTER_HORIZONTAL) = self {
            params.setMessage(message)
            params.setMessageMaxLines(maxLines)
            params.setMessageGravity(gravity)
        }

        /**
         * All negative-button overloads end in the CharSequence plus OnClickListener version; the
         * lambda forms ignore the which argument.
         */
        fun setNegativeButton(
            textId: Int,
            listener: () -> Unit
        ) = setNegativeButton(context.getString(textId), object : ModalDialogInterface.OnClickListener {
            override fun onClick(which: Int) {
                listener()
            }
        })

        fun setNegativeButton(
            textId: Int,
            listener: ModalDialogInterface.OnClickListener?
        ) = setNegativeButton(context.getString(textId), listener)

        fun setNegativeButton(text: CharSequence, listener: () -> Unit) =
            setNegativeButton(text, object : ModalDialogInterface.OnClickListener {
                override fun onClick(which: Int) {
                    listener()
                }
            })

        /**
         * A null listener is stored as is. On the full-screen path, create() then leaves the
         * negative button out.
         */
        fun setNegativeButton(text: CharSequence, listener: ModalDialogInterface.OnClickListener?) = self {
            params.setNegativeButtonText(text)
            params.setNegativeButtonListener(listener)
        }

        fun setOnApplyWindowInsetsListener(listener: OnApplyWindowInsetsListener) = self {
            params.setOnApplyWindowInsetsListener(listener)
        }

        fun setOnCancelListener(listener: ModalDialogInterface.OnCancelListener) = self {
            params.setOnCancelListener(listener)
        }

        fun setOnCancelListener(listener: () -> Unit) =
            setOnCancelListener(object : ModalDialogInterface.OnCancelListener {
                override fun onCancel() {
                    listener()
                }
            })

        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) = self {
            params.setOnDismissListener(onDismissListener)
        }

        fun setOnEndClickListener(listener: (View) -> Unit) = self {
            params.setOnEndClickListener(listener)
        }

        fun setOnShowListener(listener: ModalDialogInterface.OnShowListener) = self {
            params.setOnShowListener(listener)
        }

        fun setOnViewCreatedCallback(onViewCreatedListener: (View) -> Unit)= self {
            params.setOnViewCreated(onViewCreatedListener)
        }

        fun setPhoto(
            request: ImageRequest,
            isCircle: Boolean = false,
            photoClickListener: (() -> Unit)? = null
        ) = self {
            params.setImageRequest(request)
            params.setCirclePhoto(isCircle)
            params.setPhotoClickListener(photoClickListener)
        }

        /**
         * All positive-button overloads end in the four-argument version; only that one and the
         * background overload set backgroundRes.
         */
        fun setPositiveButton(textId: Int, listener: ModalDialogInterface.OnClickListener?) =
            setPositiveButton(context.getString(textId), listener)

        fun setPositiveButton(textId: Int, listener: () -> Unit) =
            setPositiveButton(context.getString(textId), object : ModalDialogInterface.OnClickListener {
                override fun onClick(which: Int) {
                    listener()
                }
            })

        /**
         * The start icon and background resource go into params. On the full-screen path create()
         * copies only the background resource to the sheet.
         */
        fun setPositiveButton(
            text: CharSequence,
            listener: ModalDialogInterface.OnClickListener?,
            startIcon: Drawable? = null,
            @DrawableRes backgroundRes: Int? = null,
        ) = self {
            params.setPositiveButtonText(text)
            params.setPositiveButtonListener(listener)
            params.setPositiveButtonStartIcon(startIcon)
            params.setPositiveButtonBackgroundRes(backgroundRes)
        }

        fun setPositiveButton(
            textId: Int,
            listener: () -> Unit,
            @DrawableRes backgroundRes: Int
        ) =
            setPositiveButton(context.getString(textId), object : ModalDialogInterface.OnClickListener {
                override fun onClick(which: Int) {
                    listener()
                }
            }, backgroundRes = backgroundRes)

        fun setPositiveButton(text: CharSequence, listener: () -> Unit) =
            setPositiveButton(text, object : ModalDialogInterface.OnClickListener {
                override fun onClick(which: Int) {
                    listener()
                }
            })

        fun setRecyclerScrollListener(listener: (RecyclerViewState) -> Unit) = self {
            params.setRecyclerScrollListener(listener)
        }

        fun setSeparatorShadowMode(shadowMode: Boolean) = self {
            params.setSeparatorShadowMode(shadowMode)
        }

        fun setSubtitle(@StringRes subtitleId: Int): B {
            setSubtitle(context.getString(subtitleId))
            return getSelf()
        }

        fun setSubtitle(subtitle: CharSequence) = self {
            params.setSubtitle(subtitle)
        }

        /**
         * The id is stored even when it is -1, but the builder context is rewrapped only for other
         * ids. After setThemeId(X) and then setThemeId(-1), the sheet uses its own context while
         * the builder keeps resolving against X.
         */
        fun setThemeId(themeId: Int) = self {
            params.setThemeId(themeId)
            if (themeId != -1) {
                context = ContextThemeWrapper(initialContext, themeId)
            }
        }

        /**
         * The string is resolved immediately with the current context.
         */
        fun setTitle(@StringRes titleId: Int) = self {
            params.setTitle(context.getString(titleId))
        }

        fun setTitle(title: CharSequence?) = self {
            params.setTitle(title)
        }

        /**
         * Stores the view and its height mode in params; the controller receives them through
         * params.apply in create().
         */
        fun setView(view: View, matchParentHeight: Boolean = false) = self {
            params.setCustomView(view)
            params.setCustomViewMatchParentHeight(matchParentHeight)
        }

        fun setWindowFullscreen() = self {
            params.setWindowFullscreen(true)
        }

        fun setWithoutToolbar(without: Boolean) = self {
            params.setWithoutToolbar(without)
        }

        fun useMediumPhoto() = self {
            params.setMediumPhoto(true)
        }

        fun verticalButtons() = self {
            params.setVerticalButtons(true)
        }

        fun withFullWidthView() = self {
            params.setFullWidthView(true)
        }

        fun hideSystemNavBar() = self {
            params.setHideSystemNavBar(true)
        }

        /**
         * Returns the current context, themed if setThemeId was called with an id other than -1.
         */
        fun getContext(): Context = context

        /**
         * The context has to resolve to a FragmentActivity; otherwise the cast throws.
         */
        fun show(tag: String? = null): ModalBottomSheet {
            val fm = (context.toActivitySafe() as FragmentActivity).supportFragmentManager
            return show(fm, tag)
        }

        /**
         * If a sheet already sits under the tag, it is returned as is and this builder's params
         * are not applied to it. On IllegalStateException the error is logged and the new sheet is
         * still returned, but it is not shown.
         */
        fun show(fm: FragmentManager, tag: String?): ModalBottomSheet {
            var modal = find(fm, tag, ModalBottomSheet::class.java)
            if (modal == null) {
                modal = create()
                try {
                    modal.show(fm, tag ?: TAG)
                } catch (e: IllegalStateException) {
                    Log.e(TAG, e.toString())
                }
            }
            return modal
        }

        /**
         * The controller is configured first, then each field the dialog setup reads is copied
         * from params. Each call builds a new sheet from the same params.
         */
        fun create(): T {
            val modal = getInstance()

            params.apply(modal.controller)
            modal.onCancelListener = params.getOnCancelListener()
            modal.onKeyListener = params.getOnKeyListener()
            modal.fullScreen = params.isFullScreen()
            modal.cornerRadius = params.getCornerRadius()
            modal.forceClipContent = params.getForceClipContent()
            modal.closeBtnAction = params.getCloseBtnAction()
            modal.closeBtnInvisible = params.isCloseBtnInvisible()
            modal.closeButtonDrawable = params.getCloseButtonDrawable()
            modal.anchorView = params.getAnchorView()
            modal.anchorId = params.getAnchorId()
            modal.expandedOnAppear = params.getExpandedOnAppear()
            modal.wrapNonScrollableContent = params.getWrapNonScrollableContent()
            modal.hasComposeContent = params.getHasComposeContent()
            modal.customBehaviorProvider = params.getCustomBehaviorProvider()
            // A blank title leaves the field null, so the full-screen dialog gets no
            // setToolbarTitle call.
            params.getTitle()
                ?.takeUnless(CharSequence::isBlank)
                ?.let { modal.title = params.getTitle() }
            params.getTitleColor()?.let {
                modal.titleColor = params.getTitleColor()
            }
            modal.titleTextAppearance = params.getTitleTextAppearance()
            // An empty subtitle is skipped the same way, but a subtitle made only of spaces is
            // still copied.
            params.getSubtitle().takeUnless { subtitle -> subtitle.isNullOrEmpty() }?.let {
                modal.subtitle = params.getSubtitle()
            }
            modal.titleAppearing = params.isTitleAppearing()
            modal.separatorShadowMode = params.getSeparatorShadowMode()
            modal.themeId = params.getThemeId()
            modal.dimAmount = params.getDimAmount()
            modal.withToolbarShadow = params.getWithToolbarShadow()
            modal.bottomSheetCallback = params.getBottomSheetCallback()
            modal.softInputMode = params.getSoftInputMode()
            modal.backgroundFullScreenColor = params.getBackgroundFullScreenColor()
            modal.backgroundColor = params.getBackgroundColor()
            modal.contentSpace = params.getContentSpace()
            modal.customBackground = params.getCustomBackground()
            modal.endDrawable = params.getEndDrawable()
            modal.endDrawableDescription = params.getEndDrawableDescription()
            modal.endTitle = params.getEndTitle()
            modal.endTitleClickListener = params.getEndTitleClickListener()
            modal.onEndClickListener = params.getOnEndClickListener()
            modal.onOutsideClickListener = params.getOnOutsideClickListener()
            modal.onDismissListener = params.getOnDismissListener()
            modal.onConfigurationChangeListener = params.getOnConfigurationChangeListener()
            modal.contentSnapStrategy = params.getContentSnapStrategy()
            modal.onApplyWindowInsetsListener = params.getOnApplyWindowInsetsListener()

            // A tracker already set on the instance returned by getInstance takes precedence over
            // the builder's one.
            if (modal.tracker == null) {
                modal.tracker = params.getTracker()
            }

            // The cancelable-on-tap option becomes DialogFragment's isCancelable, which also
            // decides the locked peek height in setupBottomSheet.
            modal.isCancelable = params.getCancelableOnTap()
            modal.cancellableOnSwipe = params.getCancelableOnSwipe()
            modal.cancelableByButtonClicks = params.getCancelableByButtonClicks()
            modal.withoutBackground = params.getWithoutBackground()

            modal.withoutToolbar = params.getWithoutToolbar()
            modal.handleToolbar = params.getHandleToolbar()
            modal.toolbarIconColor = params.getToolbarIconColor()
            modal.contentTopPadding = params.getContentTopPadding()
            modal.contentBottomPadding = params.getContentBottomPadding()
            modal.customTopPadding = params.getCustomTopPadding()
            modal.customBottomPadding = params.getCustomBottomPadding()
            modal.navigationBarColor = params.getNavigationBarColor()

            modal.windowFullscreen = params.isWindowFullscreen()
            modal.hideSystemNavBar = params.getHideSystemNavBar()

            modal.fullWidthView = params.getFullWidthView()

            modal.invalidateSheetStateOnLayout =
                (params.getInvalidateSheetStateOnLayout())

            // Overrides the default width cap with the params value; updateWidth applies it later.
            modal.maxWidth = params.getMaxWidth()

            modal.disableFitsSystemWindows = params.getDisableFitsSystemWindows()

            modal.fullHeight = params.getFullHeight()

            // Buttons and bottom content are copied into the fragment only for full-screen sheets,
            // and only when the text is not blank and a listener exists. In the other mode these
            // fields stay null and buttons come only from what params.apply gave the controller.
            if (params.isFullScreen()) {
                params.getPositiveButtonText()?.takeUnless(CharSequence::isBlank)?.let { text ->
                    val listener = params.getPositiveButtonListener()
                    if (listener != null) {
                        modal.positiveButtonText = params.getPositiveButtonText()
                        modal.positiveButtonListener = params.getPositiveButtonListener()
                        modal.positiveButtonBackgroundRes = params.getPositiveButtonBackgroundRes()
                    }
                }

                params.getNegativeButtonText()?.takeUnless(CharSequence::isBlank)?.let { text ->
                    val listener = params.getNegativeButtonListener()
                    if (listener != null) {
                        modal.negativeButtonText = params.getNegativeButtonText()
                        modal.negativeButtonListener = params.getNegativeButtonListener()
                    }
                }

                params.getCustomBottomContent()?.let {
                    modal.customBottomContent = params.getCustomBottomContent()
                }
            }

            return modal
        }

        /**
         * Target of both resource-based setActionButton overloads; stores the text and listener as
         * the "more" button.
         */
        fun setActionButton(text: CharSequence, listener: ModalDialogInterface.OnClickListener?) = self {
            params.setMoreButtonText(text)
            params.setMoreButtonListener(listener)
        }

        protected abstract fun getInstance(): T

        protected abstract fun getSelf(): B

        /**
         * Runs the block on getSelf() and returns that same builder, so every setter written with
         * self can be chained.
         */
        private inline fun self(block: B.() -> Unit): B {
            return getSelf().apply { block() }
        }

    }
}
