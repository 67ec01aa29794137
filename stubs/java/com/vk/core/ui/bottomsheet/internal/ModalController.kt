// Stand-in for the VK SDK UI kit's modal sheet controller: keeps the options a sheet was built with
// and lays out its content (icon, title, subtitle, message, custom view, list and buttons).
package com.vk.core.ui.bottomsheet.internal

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.contract.ImageRequest
import com.vk.core.ui.adapter.RecyclerViewState
import com.vk.core.ui.bottomsheet.BaseModalDialogFragment
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.ModalBottomSheetDialog
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface

/** Lays out a modal sheet's content from its [Params]. */
class ModalController(private val modal: ModalBottomSheet) {
    private var params = Params()
    private var root: LinearLayout? = null
    private var positiveButton: TextView? = null
    private var customViewSet: View? = null

    fun createViews(context: Context?): View {
        val ctx = requireNotNull(context)
        val layout = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        root = layout
        params.icon?.let { icon -> layout.addView(ImageView(ctx).apply { setImageDrawable(icon) }) }
        params.title?.let { layout.addView(TextView(ctx).apply { text = it }) }
        params.subtitle?.let { layout.addView(TextView(ctx).apply { text = it }) }
        params.message?.let { message ->
            layout.addView(TextView(ctx).apply {
                text = message
                gravity = params.messageGravity
                if (params.messageMaxLines > 0) maxLines = params.messageMaxLines
            })
        }
        (customViewSet ?: params.customView)?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            layout.addView(view)
        }
        params.listAdapter?.let { adapter ->
            layout.addView(RecyclerView(ctx).apply {
                layoutManager = LinearLayoutManager(ctx)
                this.adapter = adapter
            })
        }
        addButton(ctx, layout, params.positiveButtonText, params.positiveButtonListener, ModalDialogInterface.BUTTON_POSITIVE)
            ?.let { positiveButton = it }
        addButton(ctx, layout, params.negativeButtonText, params.negativeButtonListener, ModalDialogInterface.BUTTON_NEGATIVE)
        addButton(ctx, layout, params.moreButtonText, params.moreButtonListener, ModalDialogInterface.BUTTON_NEUTRAL)
        params.onViewCreated?.invoke(layout)
        return layout
    }

    private fun addButton(
        ctx: Context,
        layout: LinearLayout,
        text: CharSequence?,
        listener: ModalDialogInterface.OnClickListener?,
        which: Int,
    ): TextView? {
        if (text.isNullOrBlank()) return null
        return Button(ctx).apply {
            this.text = text
            setOnClickListener {
                listener?.onClick(which)
                if (params.cancelableByButtonClicks) modal.dismiss()
            }
            layout.addView(this)
        }
    }

    fun onShow(modal: ModalBottomSheet) {
        params.onShowListener?.onShow(modal)
    }

    fun getPositiveButton(): TextView = positiveButton ?: TextView(modal.requireContext()).also { positiveButton = it }

    fun setCustomView(contentView: View, matchParentHeight: Boolean, addButtons: Boolean) {
        customViewSet = contentView
        root?.let { layout ->
            (contentView.parent as? ViewGroup)?.removeView(contentView)
            layout.addView(contentView)
        }
    }

    fun removeAnchorView() = Unit

    fun removeChild() {
        root?.removeAllViews()
        root = null
    }

    /** The options of a modal sheet, set by its builder. */
    class Params {
        internal val anchorId: Int? = null
        fun getAnchorId(): Int? = anchorId
        internal val anchorView: View? = null
        fun getAnchorView(): View? = anchorView
        internal var backgroundColor: Int = -1
        fun setBackgroundColor(value: Int) { backgroundColor = value }
        fun getBackgroundColor(): Int = backgroundColor
        internal var backgroundFullScreenColor: Int = -1
        fun setBackgroundFullScreenColor(value: Int) { backgroundFullScreenColor = value }
        fun getBackgroundFullScreenColor(): Int = backgroundFullScreenColor
        internal val bottomSheetCallback: ModalBottomSheetBehavior.BottomSheetCallback? = null
        fun getBottomSheetCallback(): ModalBottomSheetBehavior.BottomSheetCallback? = bottomSheetCallback
        internal var cancelableByButtonClicks: Boolean = true
        fun setCancelableByButtonClicks(value: Boolean) { cancelableByButtonClicks = value }
        fun getCancelableByButtonClicks(): Boolean = cancelableByButtonClicks
        internal var cancelableOnSwipe: Boolean = true
        fun setCancelableOnSwipe(value: Boolean) { cancelableOnSwipe = value }
        fun getCancelableOnSwipe(): Boolean = cancelableOnSwipe
        internal var cancelableOnTap: Boolean = true
        fun setCancelableOnTap(value: Boolean) { cancelableOnTap = value }
        fun getCancelableOnTap(): Boolean = cancelableOnTap
        internal val closeBtnAction: (() -> Unit)? = null
        fun getCloseBtnAction(): (() -> Unit)? = closeBtnAction
        internal var closeButtonDrawable: Drawable? = null
        fun setCloseButtonDrawable(value: Drawable?) { closeButtonDrawable = value }
        fun getCloseButtonDrawable(): Drawable? = closeButtonDrawable
        internal var contentBottomPadding: Int = -1
        fun setContentBottomPadding(value: Int) { contentBottomPadding = value }
        fun getContentBottomPadding(): Int = contentBottomPadding
        internal var contentSnapStrategy: ContentSnapStrategy? = null
        fun setContentSnapStrategy(value: ContentSnapStrategy?) { contentSnapStrategy = value }
        fun getContentSnapStrategy(): ContentSnapStrategy? = contentSnapStrategy
        internal val contentSpace: Int = 0
        fun getContentSpace(): Int = contentSpace
        internal var contentTopPadding: Int = -1
        fun setContentTopPadding(value: Int) { contentTopPadding = value }
        fun getContentTopPadding(): Int = contentTopPadding
        internal val cornerRadius: Float = ModalBottomSheetDialog.DEFAULT_CORNER_RADIUS
        fun getCornerRadius(): Float = cornerRadius
        internal var customBackground: Drawable? = null
        fun setCustomBackground(value: Drawable?) { customBackground = value }
        fun getCustomBackground(): Drawable? = customBackground
        internal val customBehaviorProvider: ((ContentSnapStrategy, OnApplyWindowInsetsListener) -> ModalBottomSheetBehavior<ViewGroup>)? = null
        fun getCustomBehaviorProvider(): ((ContentSnapStrategy, OnApplyWindowInsetsListener) -> ModalBottomSheetBehavior<ViewGroup>)? = customBehaviorProvider
        internal val customBottomContent: View? = null
        fun getCustomBottomContent(): View? = customBottomContent
        internal val customBottomPadding: Int = -1
        fun getCustomBottomPadding(): Int = customBottomPadding
        internal val customTopPadding: Int = -1
        fun getCustomTopPadding(): Int = customTopPadding
        internal val dimAmount: Float = -1f
        fun getDimAmount(): Float = dimAmount
        internal val disableFitsSystemWindows: Boolean = false
        fun getDisableFitsSystemWindows(): Boolean = disableFitsSystemWindows
        internal var endDrawable: Drawable? = null
        fun setEndDrawable(value: Drawable?) { endDrawable = value }
        fun getEndDrawable(): Drawable? = endDrawable
        internal var endDrawableDescription: CharSequence? = null
        fun setEndDrawableDescription(value: CharSequence?) { endDrawableDescription = value }
        fun getEndDrawableDescription(): CharSequence? = endDrawableDescription
        internal var endTitle: CharSequence? = null
        fun setEndTitle(value: CharSequence?) { endTitle = value }
        fun getEndTitle(): CharSequence? = endTitle
        internal val endTitleClickListener: ((View) -> Unit)? = null
        fun getEndTitleClickListener(): ((View) -> Unit)? = endTitleClickListener
        internal var expandedOnAppear: Boolean = false
        fun setExpandedOnAppear(value: Boolean) { expandedOnAppear = value }
        fun getExpandedOnAppear(): Boolean = expandedOnAppear
        internal val forceClipContent: Boolean = false
        fun getForceClipContent(): Boolean = forceClipContent
        internal val fullHeight: Boolean = false
        fun getFullHeight(): Boolean = fullHeight
        internal var fullWidthView: Boolean = false
        fun setFullWidthView(value: Boolean) { fullWidthView = value }
        fun getFullWidthView(): Boolean = fullWidthView
        internal var handleToolbar: Boolean = true
        fun setHandleToolbar(value: Boolean) { handleToolbar = value }
        fun getHandleToolbar(): Boolean = handleToolbar
        internal val hasComposeContent: Boolean = false
        fun getHasComposeContent(): Boolean = hasComposeContent
        internal var hideSystemNavBar: Boolean = false
        fun setHideSystemNavBar(value: Boolean) { hideSystemNavBar = value }
        fun getHideSystemNavBar(): Boolean = hideSystemNavBar
        internal val invalidateSheetStateOnLayout: Boolean = false
        fun getInvalidateSheetStateOnLayout(): Boolean = invalidateSheetStateOnLayout
        internal val maxWidth: Int = ModalBottomSheet.MAX_WIDTH
        fun getMaxWidth(): Int = maxWidth
        internal val navigationBarColor: Int = Color.TRANSPARENT
        fun getNavigationBarColor(): Int = navigationBarColor
        internal var negativeButtonListener: ModalDialogInterface.OnClickListener? = null
        fun setNegativeButtonListener(value: ModalDialogInterface.OnClickListener?) { negativeButtonListener = value }
        fun getNegativeButtonListener(): ModalDialogInterface.OnClickListener? = negativeButtonListener
        internal var negativeButtonText: CharSequence? = null
        fun setNegativeButtonText(value: CharSequence?) { negativeButtonText = value }
        fun getNegativeButtonText(): CharSequence? = negativeButtonText
        internal var onApplyWindowInsetsListener: OnApplyWindowInsetsListener? = null
        fun setOnApplyWindowInsetsListener(value: OnApplyWindowInsetsListener?) { onApplyWindowInsetsListener = value }
        fun getOnApplyWindowInsetsListener(): OnApplyWindowInsetsListener? = onApplyWindowInsetsListener
        internal var onCancelListener: ModalDialogInterface.OnCancelListener? = null
        fun setOnCancelListener(value: ModalDialogInterface.OnCancelListener?) { onCancelListener = value }
        fun getOnCancelListener(): ModalDialogInterface.OnCancelListener? = onCancelListener
        internal val onConfigurationChangeListener: ((ModalBottomSheetDialog?) -> Unit)? = null
        fun getOnConfigurationChangeListener(): ((ModalBottomSheetDialog?) -> Unit)? = onConfigurationChangeListener
        internal var onDismissListener: DialogInterface.OnDismissListener? = null
        fun setOnDismissListener(value: DialogInterface.OnDismissListener?) { onDismissListener = value }
        fun getOnDismissListener(): DialogInterface.OnDismissListener? = onDismissListener
        internal var onEndClickListener: ((View) -> Unit)? = null
        fun setOnEndClickListener(value: ((View) -> Unit)?) { onEndClickListener = value }
        fun getOnEndClickListener(): ((View) -> Unit)? = onEndClickListener
        internal val onKeyListener: DialogInterface.OnKeyListener? = null
        fun getOnKeyListener(): DialogInterface.OnKeyListener? = onKeyListener
        internal val onOutsideClickListener: ((View) -> Unit)? = null
        fun getOnOutsideClickListener(): ((View) -> Unit)? = onOutsideClickListener
        internal var positiveButtonListener: ModalDialogInterface.OnClickListener? = null
        fun setPositiveButtonListener(value: ModalDialogInterface.OnClickListener?) { positiveButtonListener = value }
        fun getPositiveButtonListener(): ModalDialogInterface.OnClickListener? = positiveButtonListener
        internal var positiveButtonText: CharSequence? = null
        fun setPositiveButtonText(value: CharSequence?) { positiveButtonText = value }
        fun getPositiveButtonText(): CharSequence? = positiveButtonText
        fun getPositiveButtonBackgroundRes(): Int? = positiveButtonBackgroundRes
        internal var separatorShadowMode: Boolean = false
        fun setSeparatorShadowMode(value: Boolean) { separatorShadowMode = value }
        fun getSeparatorShadowMode(): Boolean = separatorShadowMode
        internal val softInputMode: Int? = null
        fun getSoftInputMode(): Int? = softInputMode
        internal var subtitle: CharSequence? = null
        fun setSubtitle(value: CharSequence?) { subtitle = value }
        fun getSubtitle(): CharSequence? = subtitle
        internal var themeId: Int = -1
        fun setThemeId(value: Int) { themeId = value }
        fun getThemeId(): Int = themeId
        internal var title: CharSequence? = null
        fun setTitle(value: CharSequence?) { title = value }
        fun getTitle(): CharSequence? = title
        internal val titleColor: Int? = null
        fun getTitleColor(): Int? = titleColor
        internal val titleTextAppearance: Int? = null
        fun getTitleTextAppearance(): Int? = titleTextAppearance
        internal val toolbarIconColor: Int? = null
        fun getToolbarIconColor(): Int? = toolbarIconColor
        internal var tracker: BaseModalDialogFragment.TrackingEventDelegate? = null
        fun setTracker(value: BaseModalDialogFragment.TrackingEventDelegate?) { tracker = value }
        fun getTracker(): BaseModalDialogFragment.TrackingEventDelegate? = tracker
        internal val withToolbarShadow: Boolean = true
        fun getWithToolbarShadow(): Boolean = withToolbarShadow
        internal val withoutBackground: Boolean = false
        fun getWithoutBackground(): Boolean = withoutBackground
        internal var withoutToolbar: Boolean = false
        fun setWithoutToolbar(value: Boolean) { withoutToolbar = value }
        fun getWithoutToolbar(): Boolean = withoutToolbar
        internal val wrapNonScrollableContent: Boolean = true
        fun getWrapNonScrollableContent(): Boolean = wrapNonScrollableContent
        internal var closeBtnInvisible: Boolean = false
        fun setCloseBtnInvisible(value: Boolean) { closeBtnInvisible = value }
        fun isCloseBtnInvisible(): Boolean = closeBtnInvisible
        internal var fullScreen: Boolean = false
        fun setFullScreen(value: Boolean) { fullScreen = value }
        fun isFullScreen(): Boolean = fullScreen
        internal val titleAppearing: Boolean = false
        fun isTitleAppearing(): Boolean = titleAppearing
        internal var windowFullscreen: Boolean = false
        fun setWindowFullscreen(value: Boolean) { windowFullscreen = value }
        fun isWindowFullscreen(): Boolean = windowFullscreen
        internal var circlePhoto: Boolean = false
        fun setCirclePhoto(value: Boolean) { circlePhoto = value }
        internal var contentContainerTopPadding: Int = -1
        fun setContentContainerTopPadding(value: Int) { contentContainerTopPadding = value }
        internal var contentScrollable: Boolean = true
        fun setContentScrollable(value: Boolean) { contentScrollable = value }
        internal var customView: View? = null
        fun setCustomView(value: View?) { customView = value }
        internal var customViewMatchParentHeight: Boolean = false
        fun setCustomViewMatchParentHeight(value: Boolean) { customViewMatchParentHeight = value }
        internal var fullHeightList: Boolean = false
        fun setFullHeightList(value: Boolean) { fullHeightList = value }
        internal var fullWidthList: Boolean = false
        fun setFullWidthList(value: Boolean) { fullWidthList = value }
        internal var icon: Drawable? = null
        fun setIcon(value: Drawable?) { icon = value }
        internal var imageRequest: ImageRequest? = null
        fun setImageRequest(value: ImageRequest?) { imageRequest = value }
        internal var listAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
        fun setListAdapter(value: RecyclerView.Adapter<out RecyclerView.ViewHolder>?) { listAdapter = value }
        internal var mediumPhoto: Boolean = false
        fun setMediumPhoto(value: Boolean) { mediumPhoto = value }
        internal var message: CharSequence? = null
        fun setMessage(value: CharSequence?) { message = value }
        internal var messageGravity: Int = Gravity.CENTER_HORIZONTAL
        fun setMessageGravity(value: Int) { messageGravity = value }
        internal var messageMaxLines: Int = -1
        fun setMessageMaxLines(value: Int) { messageMaxLines = value }
        internal var moreButtonListener: ModalDialogInterface.OnClickListener? = null
        fun setMoreButtonListener(value: ModalDialogInterface.OnClickListener?) { moreButtonListener = value }
        internal var moreButtonText: CharSequence? = null
        fun setMoreButtonText(value: CharSequence?) { moreButtonText = value }
        internal var onShowListener: ModalDialogInterface.OnShowListener? = null
        fun setOnShowListener(value: ModalDialogInterface.OnShowListener?) { onShowListener = value }
        internal var onViewCreated: ((View) -> Unit)? = null
        fun setOnViewCreated(value: ((View) -> Unit)?) { onViewCreated = value }
        internal var photoClickListener: (() -> Unit)? = null
        fun setPhotoClickListener(value: (() -> Unit)?) { photoClickListener = value }
        internal var positiveButtonBackgroundRes: Int? = null
        fun setPositiveButtonBackgroundRes(value: Int?) { positiveButtonBackgroundRes = value }
        internal var positiveButtonStartIcon: Drawable? = null
        fun setPositiveButtonStartIcon(value: Drawable?) { positiveButtonStartIcon = value }
        internal var recyclerScrollListener: ((RecyclerViewState) -> Unit)? = null
        fun setRecyclerScrollListener(value: ((RecyclerViewState) -> Unit)?) { recyclerScrollListener = value }
        internal var verticalButtons: Boolean = false
        fun setVerticalButtons(value: Boolean) { verticalButtons = value }

        /** Hands these options to [controller]. */
        fun apply(controller: ModalController) {
            controller.params = this
        }
    }
}
