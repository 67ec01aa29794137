/*
 * Draws a sign-in button that shows either a generic sign-in text or the account found by silent
 * auth, with its name, phone and avatar. A VkFastLoginButtonPresenter drives it through the
 * contract callbacks showUser, showProgress and showFastLoginDialog, and is attached and detached
 * with the window. The init block turns XML attributes into colors, sizes, margins, typefaces and
 * line-field choices, then renders through applyUser. applyUser picks each line's text from a
 * TextGetter and, for default texts, the longest ActionTextSize variant that fits the measured
 * width. onSizeChanged switches between a wide layout (icon at start, avatar at end) and a compact
 * one with a centered icon when no sign-in text fits.
 */
package com.vk.auth.ui.fastloginbutton

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.client.R
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.external.VkAuthContract
import com.vk.auth.external.VkExternalAuthViewDelegate
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.doOnEachLayout
import com.vk.core.extensions.getColorCompat
import com.vk.core.extensions.marginBottom
import com.vk.core.extensions.marginEnd
import com.vk.core.extensions.marginStart
import com.vk.core.extensions.marginTop
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setMargins
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setTextSizePixels
import com.vk.core.extensions.setVisible
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.core.extensions.setTextAnimated
import com.vk.superapp.core.ui.component.VkSdkViewDelegate
import com.vk.superapp.utils.styledSak

import io.reactivex.rxjava3.core.Single

/**
 * The super constructor gets ctx.styledSak(), so the inherited context (used for colors, strings
 * and attributes) is that wrapped context, not ctx itself.
 */
class VkFastLoginButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx.styledSak(), attrs, defStyleAttr), VkFastLoginButtonContract.View,
    VkAuthContract.View {

    /**
     * In init, ordinals are read from the vk_icon_color attribute int through values()[...], so
     * the declaration order defines the XML values.
     */
    enum class VkIconColor {
        WHITE,
        BLUE
    }

    /**
     * Indexed by the vk_left_icon_gravity attribute int in init; setVkIconGravity maps START to
     * horizontal bias 0 and TEXT to bias 1.
     */
    enum class VkIconGravity {
        START,
        TEXT
    }

    /**
     * Indexed by the vk_style attribute int. BLUE and WHITE have fixed colors; CUSTOM takes its
     * colors from attributes and keeps them when set later through setButtonStyle.
     */
    enum class ButtonStyle {
        BLUE,
        WHITE,
        CUSTOM
    }

    /**
     * Chooses what a text line shows. The ordinals come from the first- and second-line field
     * attributes, and applyUser can move the second field into the first line.
     */
    enum class LineFieldType {
        NONE,
        ACTION,
        PHONE
    }

    /**
     * The fitting loops try these in declaration order and keep the first text that fits, so BIG
     * goes first and NONE, which gives an empty string, is the last resort.
     */
    enum class ActionTextSize {
        BIG,
        SMALL,
        NONE
    }

    interface UserShownCallback

    /**
     * The open getters can be overridden to supply custom texts. The final getDefaultActionText
     * and getNoUserDefaultText are the reference values: when an override's BIG text differs from
     * them, the view uses it as is and does no width fitting.
     */
    open class TextGetter {

        /**
         * BIG gives the "continue as <first name>" string, SMALL a shorter string without the
         * name, and NONE an empty string. lastName is never read by this base implementation.
         */
        @JvmOverloads
        open fun getActionText(
            context: Context,
            firstName: String,
            lastName: String,
            actionTextSize: ActionTextSize = ActionTextSize.BIG
        ): String {
            return when (actionTextSize) {
                ActionTextSize.BIG -> getDefaultActionText(context, firstName)

                ActionTextSize.SMALL -> context.getString(R.string.vk_auth_account_continue)

                ActionTextSize.NONE -> ""
            }
        }

        /**
         * applyUser and textForField compare against this to tell whether getActionText has been
         * overridden.
         */
        fun getDefaultActionText(context: Context, firstName: String): String {
            return context.getString(R.string.vk_auth_account_continue_as, firstName)
        }

        /**
         * Same as getNoUserText with BIG in this base class. applyUser compares the two to decide
         * whether to fit the text by width.
         */
        fun getNoUserDefaultText(context: Context): String {
            return context.getString(R.string.vk_connect_external_service_login_vkid)
        }

        @JvmOverloads
        open fun getNoUserText(
            context: Context,
            actionTextSize: ActionTextSize = ActionTextSize.BIG
        ): String {
            return when (actionTextSize) {
                ActionTextSize.BIG -> getNoUserDefaultText(context)

                ActionTextSize.SMALL -> context.getString(R.string.vk_connect_external_service_vkid)

                ActionTextSize.NONE -> ""
            }
        }

        /**
         * Receives the phone already turned into an empty string when null. The result goes to the
         * second line, or to the first when it is the only field.
         */
        open fun getPhoneText(context: Context, phone: String): String {
            return VkPhoneFormatUtils.replacePhoneAsterisksWithBullets(phone).orEmpty()
        }
    }

    /**
     * An immutable snapshot of four margins in pixels. Its fields are private, so the only way to
     * use the values is apply, which writes them to a view.
     */
    data class ItemMargins(
        private val start: Int,
        private val top: Int,
        private val end: Int,
        private val bottom: Int
    ) {

        companion object {

            /**
             * Создаёт новый экземпляр [ItemMargins] из отступов переданного [view].
             */
            fun fromView(view: View) = ItemMargins(
                view.marginStart,
                view.marginTop,
                view.marginEnd,
                view.marginBottom
            )
        }

        /**
         * Replaces all four margins of the view at once. Values read from XML or fromView are
         * pixels.
         */
        fun apply(view: View) {
            view.setMargins(start, top, end, bottom)
        }
    }

    // Ищет FragmentActivity среди обёрток контекста
    private val fragmentActivity: FragmentActivity = run {
        // Unwraps nested ContextWrappers until it reaches a FragmentActivity. If the chain ends
        // without one, the !! throws, so the button must be created inside a FragmentActivity
        // context.
        var activityContext = context
        while (activityContext !is FragmentActivity && activityContext is ContextWrapper) {
            activityContext = activityContext.baseContext
        }
        (activityContext as? FragmentActivity)!!
    }
    /**
     * These three colors must be declared before iconColor, backgroundColor and textColor, because
     * the *ColorFor helpers read them during property initialization.
     */
    val whiteColor: Int = context.getColorCompat(R.color.vk_white)
    val blackColor: Int = context.getColorCompat(R.color.vk_gray_900)
    val blueColor: Int = context.getColorCompat(R.color.vk_azure_A100)
    private var buttonStyle = ButtonStyle.BLUE
    private var firstLineField = LineFieldType.ACTION
    private var secondLineField = LineFieldType.NONE
    /**
     * isDefault = true makes the CUSTOM branches return fixed defaults rather than reading the
     * field that is still being initialized. The init block then overwrites all three colors.
     */
    private var iconColor = iconColorFor(buttonStyle, true)
    private var backgroundColor = backgroundColorFor(buttonStyle, true)
    private var textColor = textColorFor(buttonStyle, true)
    /**
     * Defaults in pixels. The matching XML dimensions override them in init, and setTexts reads
     * them on every render.
     */
    private var cornerRadius: Float = Screen.dp(10).toFloat()
    private var oneLineTextSize: Float = Screen.sp(17).toFloat()
    private var firstLineTextSize: Float = Screen.sp(16).toFloat()
    private var secondLineTextSize: Float = Screen.sp(12).toFloat()

    /**
     * Отступы для линии текста, если в кнопке только одна линия текста.
     */
    var oneLineTextMargins: ItemMargins = ItemMargins(0, 0, 0, 0)
        private set

    /**
     * Applied to linesContainer by setTexts when two lines are visible. The default top/bottom is
     * 6dp/7dp, against 11dp/11dp for one line.
     */
    var twoLinesTextMargins: ItemMargins = ItemMargins(0, 0, 0, 0)
        private set

    /**
     * Replaced only through setTextGetter, which re-renders when the instance differs.
     */
    private var textGetter: TextGetter = TextGetter()

    /**
     * Circle crop with a 0.5px border in the theme's vk_image_border color, used when showUser
     * loads the avatar.
     */
    private val avatarImageParams = VKImageController.ImageParams(
        isCircle = true,
        borderWidth = 0.5f,
        borderColor = context.resolveColor(R.attr.vk_image_border)
    )
    /**
     * The controller's view replaces the layout placeholder in init and becomes avatarView, so
     * avatarView and avatarImageController.getView() are used interchangeably below.
     */
    private val avatarImageController: VKImageController<View> =
        superappImage.factory.create(context)
    /**
     * Created with this view and used in init (updateTexts and the click handler), so it has to be
     * declared before the init block.
     */
    private val presenter = VkFastLoginButtonPresenter<VkFastLoginButton>(this)
    /**
     * Handles error toasts, the fast-login dialog and progress wrapping on behalf of the contract
     * methods.
     */
    private val externalAuthDelegate = VkExternalAuthViewDelegate(fragmentActivity)

    private val avatarView: View
    private val vkIconView: ImageView
    private val contentLayout: ConstraintLayout
    private val linesContainer: LinearLayout
    private val firstLineView: TextView
    private val secondLineView: TextView
    private val progressWheel: ProgressWheel
    private val endIconGuideline: Guideline
    private val vkIconGuideline: Guideline

    /**
     * Filled in init from font attributes, falling back to the inflated TextView's typeface.
     * setTexts picks one of the three depending on how many lines are shown.
     */
    private var oneLineTypeface: Typeface? = null
    private var firstLineTypeface: Typeface? = null
    private var secondLineTypeface: Typeface? = null

    /**
     * Built once in init and passed to beginDelayedTransition in showProgress and showUser.
     */
    private val transitionSet: TransitionSet

    /**
     * The getter builds a new snapshot from the avatar view's current margins each time. The
     * setter writes straight to the view.
     */
    var avatarMargins: ItemMargins
        get() = ItemMargins.fromView(avatarImageController.getView())
        set(margins) = margins.apply(avatarImageController.getView())

    /**
     * Null when the presenter has no current user. It reads photo200, while showUser loads
     * photo100.
     */
    val avatarUrl: String?
        get() = presenter.getCurrentUser()?.photo200

    /**
     * Устанавливает отступы для иконки VK на кнопке.
     */
    var vkIconMargins: ItemMargins
        get() = ItemMargins.fromView(vkIconView)
        set(margins) = margins.apply(vkIconView)

    override fun getActivity(): FragmentActivity = fragmentActivity

    /**
     * True while the compact layout (icon centered, avatar centered) is applied. onSizeChanged
     * uses it to know whether it must restore the wide layout.
     */
    private var isIconMovedToEnd = false

    /**
     * Set at the end of showProgress. onSizeChanged and onVisibilityChanged read it to keep the VK
     * icon hidden in compact layout while loading.
     */
    private var isLoading: Boolean = false

    /**
     * The order matters: views are found, attributes are read with the current layout values as
     * defaults, and only then are sizes, margins, colors and texts applied and the layout
     * listeners installed.
     */
    init {
        VkSdkViewDelegate(this)
        LayoutInflater.from(context).inflate(R.layout.vk_fast_login_button_layout, this, true)
        avatarView = avatarImageController.getView()
        // Swaps the layout placeholder for the image controller's view, so the avatar takes the
        // placeholder's position and layout params.
        findViewById<VKPlaceholderView>(R.id.fast_login_btn_end_icon)
            .replaceWith(avatarView)
        vkIconView = findViewById(R.id.fast_login_btn_vk_icon)
        contentLayout = findViewById(R.id.fast_login_btn_content)
        linesContainer = findViewById(R.id.fast_login_btn_lines_container)
        firstLineView = findViewById(R.id.fast_login_btn_first_line)
        secondLineView = findViewById(R.id.fast_login_btn_second_line)
        progressWheel = findViewById(R.id.fast_login_btn_progress)
        endIconGuideline = findViewById(R.id.fast_login_button_end_icon_guideline)
        vkIconGuideline = findViewById(R.id.fast_login_button_vk_icon_guideline)
        // These locals carry values out of the attribute try block. The two lateinit margins are
        // always assigned in it before use, unless reading the attributes throws.
        lateinit var iconMargins: ItemMargins
        lateinit var avatarItemMargins: ItemMargins
        var textsBetweenMargin = 0
        var leftIconGravity: VkIconGravity? = null
        var iconSize = 0
        var avatarSize = 0
        var progressSize = 0

        // The attribute array is recycled in finally even if an enum index is out of range and
        // values()[...] throws.
        context.obtainStyledAttributes(attrs, R.styleable.VkFastLoginButton, defStyleAttr, 0).apply {
            try {
                // Each enum attribute defaults to the current field's ordinal, so a missing
                // attribute keeps the initial value.
                buttonStyle =
                    ButtonStyle.values()[getInt(R.styleable.VkFastLoginButton_vk_style, buttonStyle.ordinal)]
                firstLineField =
                    LineFieldType.values()[getInt(
                        R.styleable.VkFastLoginButton_vk_first_line_field,
                        firstLineField.ordinal
                    )]
                secondLineField =
                    LineFieldType.values()[getInt(
                        R.styleable.VkFastLoginButton_vk_second_line_field,
                        secondLineField.ordinal
                    )]
                // Only CUSTOM reads explicit color attributes, with the BLUE-like defaults as
                // fallback. An icon color of -1 means unset and keeps the white default. Preset
                // styles ignore these attributes.
                if (buttonStyle == ButtonStyle.CUSTOM) {
                    val iconColorInt = getInt(R.styleable.VkFastLoginButton_vk_icon_color, -1)
                    if (iconColorInt != -1) {
                        iconColor = colorForIcon(VkIconColor.values()[iconColorInt])
                    }
                    backgroundColor =
                        getColor(R.styleable.VkFastLoginButton_vk_bg_color, backgroundColor)
                    textColor = getColor(R.styleable.VkFastLoginButton_vk_textColor, textColor)
                } else {
                    // isDefault = false, but for BLUE and WHITE the result does not depend on it.
                    iconColor = iconColorFor(buttonStyle, false)
                    backgroundColor = backgroundColorFor(buttonStyle, false)
                    textColor = textColorFor(buttonStyle, false)
                }
                cornerRadius = getDimension(
                    R.styleable.VkFastLoginButton_vk_corner_radius,
                    cornerRadius
                )
                oneLineTextSize = getDimension(
                    R.styleable.VkFastLoginButton_vk_one_line_textSize,
                    oneLineTextSize
                )
                firstLineTextSize = getDimension(
                    R.styleable.VkFastLoginButton_vk_first_line_textSize,
                    firstLineTextSize
                )
                secondLineTextSize = getDimension(
                    R.styleable.VkFastLoginButton_vk_second_line_textSize,
                    secondLineTextSize
                )
                // The defaults are the margins from the inflated layout, so absent attributes
                // leave the layout values unchanged when they are applied later.
                iconMargins = ItemMargins(
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_icon_marginStart,
                        vkIconView.marginStart
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_icon_marginTop,
                        vkIconView.marginTop
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_icon_marginEnd,
                        vkIconView.marginEnd
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_icon_marginBottom,
                        vkIconView.marginBottom
                    )
                )
                avatarItemMargins = ItemMargins(
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_avatar_marginStart,
                        avatarView.marginStart
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_avatar_marginTop,
                        avatarView.marginTop
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_avatar_marginEnd,
                        avatarView.marginEnd
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_avatar_marginBottom,
                        avatarView.marginBottom
                    )
                )
                // Start and end fall back to linesContainer's layout margins for both line modes.
                // Only top and bottom differ: 11dp/11dp here.
                oneLineTextMargins = ItemMargins(
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_texts_marginStart,
                        linesContainer.marginStart
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_texts_oneLine_marginTop,
                        Screen.dp(11)
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_texts_marginEnd,
                        linesContainer.marginEnd
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_texts_oneLine_marginBottom,
                        Screen.dp(11)
                    )
                )
                twoLinesTextMargins = ItemMargins(
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_texts_marginStart,
                        linesContainer.marginStart
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_texts_twoLines_marginTop,
                        Screen.dp(6)
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_texts_marginEnd,
                        linesContainer.marginEnd
                    ),
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_texts_twoLines_marginBottom,
                        Screen.dp(7)
                    )
                )
                // VkAuthViewUtils.getFont reads the font attribute and may return null, in which
                // case the typeface inflated on the TextView is kept.
                oneLineTypeface =
                    VkAuthViewUtils.getFont(context, this, R.styleable.VkFastLoginButton_vk_one_line_fontFamily)
                        ?: firstLineView.typeface
                firstLineTypeface =
                    VkAuthViewUtils.getFont(context, this, R.styleable.VkFastLoginButton_vk_first_line_fontFamily)
                        ?: firstLineView.typeface
                secondLineTypeface =
                    VkAuthViewUtils.getFont(context, this, R.styleable.VkFastLoginButton_vk_second_line_fontFamily)
                        ?: secondLineView.typeface
                // Defaults to the second line's current top margin, so the layout value stays when
                // the attribute is absent.
                textsBetweenMargin =
                    getDimensionPixelSize(
                        R.styleable.VkFastLoginButton_vk_texts_betweenMargin,
                        secondLineView.marginTop
                    )
                // hasValue separates "not set" from index 0 (START), so the layout's own bias
                // survives when the attribute is missing.
                leftIconGravity =
                    if (hasValue(R.styleable.VkFastLoginButton_vk_left_icon_gravity)) {
                        VkIconGravity.values()[getInt(R.styleable.VkFastLoginButton_vk_left_icon_gravity, 0)]
                    } else {
                        null
                    }
                // 0 is the "not set" sentinel, and these sizes are applied below only when
                // non-zero.
                iconSize =
                    getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_icon_size, 0)
                avatarSize =
                    getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_avatar_size, 0)
                progressSize =
                    getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_progress_size, 0)
            } finally {
                recycle()
            }
        }

        // Bounds changes animate for everything except the text container and both lines, and Fade
        // runs at the same time over 300ms with fast-out-slow-in easing.
        transitionSet = TransitionSet().apply {
            addTransition(
                ChangeBounds()
                    .excludeTarget(linesContainer, true)
                    .excludeTarget(firstLineView, true)
                    .excludeTarget(secondLineView, true)
            )
            addTransition(Fade())
            setDuration(300L)
            setOrdering(TransitionSet.ORDERING_TOGETHER)
            setInterpolator(FastOutSlowInInterpolator())
        }

        // Every click on the button goes to the presenter's onContinueClick.
        setOnClickListenerWithLock {
            presenter.onContinueClick()
        }

        // Applied after the attribute block because these setters change the views' layout params.
        leftIconGravity?.let(::setVkIconGravity)
        if (iconSize != 0) {
            setVkIconSize(iconSize)
        }
        if (avatarSize != 0) {
            setAvatarSize(avatarSize)
        }
        if (progressSize != 0) {
            setProgressSize(progressSize)
        }
        // vkIconMargins and avatarMargins go through their property setters, which call
        // ItemMargins.apply on the views.
        vkIconMargins = iconMargins
        avatarMargins = avatarItemMargins
        setTextsBetweenMargin(textsBetweenMargin)

        // Builds the background and tints the icon, the lines and the progress bar from the
        // resolved colors.
        applyColors()

        updateTexts()

        // Installed last, so the listeners see the views already sized and styled.
        setLayoutCallbacks()
    }

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(context)
    }

    /**
     * Paired with onDetachedFromWindow. There the presenter is detached before super runs, the
     * reverse of the order here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView()
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    /**
     * Checks whether any non-empty sign-in text still fits. The requireAvatar flag is true until
     * compact mode has been entered, and it is passed on as fitsInWidth's measure flag.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val fitsText = fitsAnyTextSize(requireAvatar = !isIconMovedToEnd)
        // fitsText is true when no non-empty text fits, i.e. the button is too narrow. It then
        // centers the icon by tying its end to the parent end with bias 0.5 and centers the avatar
        // the same way.
        if (fitsText) {
            isIconMovedToEnd = true
            if (isLoading) {
                vkIconView.setInvisible()
            }
            ConstraintSet().apply {
                clone(contentLayout)
                connect(vkIconView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                setHorizontalBias(vkIconView.id, 0.5f)
                applyTo(contentLayout)
            }
            // Copies the start margin to the end so the centered icon has equal space on both
            // sides.
            vkIconView.marginEnd = vkIconView.marginStart
            val avatarParams = avatarView.layoutParams as ConstraintLayout.LayoutParams
            avatarParams.startToStart = contentLayout.id
            avatarParams.horizontalBias = 0.5f
            avatarView.layoutParams = avatarParams
        } else if (isIconMovedToEnd) {
            // Restores the wide layout: the icon goes back to the start with bias 0, and the
            // avatar is placed after linesContainer with bias 1, pushing it to the end.
            vkIconView.setVisible()
            ConstraintSet().apply {
                clone(contentLayout)
                connect(vkIconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                setHorizontalBias(vkIconView.id, 0f)
                applyTo(contentLayout)
            }
            val avatarParams = avatarView.layoutParams as ConstraintLayout.LayoutParams
            avatarParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            avatarParams.startToEnd = linesContainer.id
            avatarParams.horizontalBias = 1f
            avatarView.layoutParams = avatarParams
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The elvis guards the case where this runs before the presenter field has been assigned,
        // such as a call made while the FrameLayout superclass is still being constructed.
        val safePresenter = presenter ?: return
        // Each time the view becomes visible, it asks the presenter to reload.
        if (visibility == VISIBLE) {
            safePresenter.reload(true)
        }
        // While loading, the icon stays hidden if the button is in the too-narrow state.
        if (fitsAnyTextSize(false) && isLoading) {
            vkIconView.setInvisible()
        }
    }

    /**
     * Reassigning layoutParams to itself makes View.setLayoutParams request a new layout, which
     * applies the changed width and height.
     */
    fun setAvatarSize(avatarSize: Int) = with(avatarImageController.getView()) {
        layoutParams.width = avatarSize
        layoutParams.height = avatarSize
        layoutParams = layoutParams
    }

    /**
     * Rebuilds the background only when the radius actually changes.
     */
    fun setBackgroundCornerRadius(bgCornerRadius: Float) {
        if (cornerRadius != bgCornerRadius) {
            cornerRadius = bgCornerRadius
            background = createBackground()
        }
    }

    /**
     * For preset styles the colors are replaced by that style's fixed values. Switching to CUSTOM
     * keeps whatever colors are current, because isDefault = false returns the existing fields.
     */
    fun setButtonStyle(buttonStyle: ButtonStyle) {
        if (this.buttonStyle != buttonStyle) {
            this.buttonStyle = buttonStyle
            backgroundColor = backgroundColorFor(buttonStyle, false)
            textColor = textColorFor(buttonStyle, false)
            iconColor = iconColorFor(buttonStyle, false)
            applyColors()
        }
    }

    /**
     * This setter and the size and field setters below re-render the current user only when the
     * value changes. Typeface and margin setters always re-render.
     */
    fun setFirstLineField(firstLineFieldType: LineFieldType) {
        if (firstLineField != firstLineFieldType) {
            firstLineField = firstLineFieldType
            applyUser(presenter.getCurrentUser())
        }
    }

    fun setFirstLineTextSize(firstLineTextSize: Float) {
        if (this.firstLineTextSize != firstLineTextSize) {
            this.firstLineTextSize = firstLineTextSize
            applyUser(presenter.getCurrentUser())
        }
    }

    fun setFirstLineTypeface(firstLineTypeface: Typeface) {
        this.firstLineTypeface = firstLineTypeface
        updateTexts()
    }

    /**
     * Only 0 maps to START. Any other int, including out-of-range values, maps to TEXT.
     */
    fun setLeftIconGravity(leftIconGravity: Int) {
        setVkIconGravity(
            if (leftIconGravity == 0) VkIconGravity.START
            else VkIconGravity.TEXT
        )
    }

    fun setOneLineTextSize(oneLineTextSize: Float) {
        if (this.oneLineTextSize != oneLineTextSize) {
            this.oneLineTextSize = oneLineTextSize
            applyUser(presenter.getCurrentUser())
        }
    }

    fun setOneLineTextsMargins(margins: ItemMargins) {
        oneLineTextMargins = margins
        updateTexts()
    }

    fun setOneLineTypeface(oneLineTypeface: Typeface) {
        this.oneLineTypeface = oneLineTypeface
        updateTexts()
    }

    fun setProgressSize(progressSize: Int) = with(progressWheel) {
        layoutParams.width = progressSize
        layoutParams.height = progressSize
        layoutParams = layoutParams
    }

    fun setSecondLineField(secondLineFieldType: LineFieldType) {
        if (secondLineField != secondLineFieldType) {
            secondLineField = secondLineFieldType
            applyUser(presenter.getCurrentUser())
        }
    }

    fun setSecondLineTextSize(secondLineTextSize: Float) {
        if (this.secondLineTextSize != secondLineTextSize) {
            this.secondLineTextSize = secondLineTextSize
            applyUser(presenter.getCurrentUser())
        }

    }

    fun setSecondLineTypeface(secondLineTypeface: Typeface) {
        this.secondLineTypeface = secondLineTypeface
        updateTexts()
    }

    fun setTermsAreShown(shown: Boolean) {
        presenter.setTermsAreShown(shown)
    }

    /**
     * Compared with !=, so a different instance re-renders even if it returns the same strings,
     * unless the subclass overrides equals.
     */
    fun setTextGetter(textGetter: TextGetter) {
        if (this.textGetter != textGetter) {
            this.textGetter = textGetter
            applyUser(presenter.getCurrentUser())
        }
    }

    /**
     * Sets only the second line's top margin, i.e. the gap between the two lines.
     */
    fun setTextsBetweenMargin(margin: Int) {
        secondLineView.marginTop = margin
    }

    fun setTwoLinesTextsMargins(margins: ItemMargins) {
        twoLinesTextMargins = margins
        updateTexts()
    }

    fun setUserShownCallback(callback: UserShownCallback) {
    }

    /**
     * Устанавливает размер иконки VK.
     *
     * Размер для [avatar][VkFastLoginButton.avatarUrl], если он отображается, никак не зависит
     * от значения [icon] и устанавливается отдельно.
     */
    fun setVkIconSize(icon: Int) {
        // Reassigning the same params object triggers the re-layout needed to apply the new size.
        vkIconView.layoutParams.width = icon
        vkIconView.layoutParams.height = icon
        vkIconView.layoutParams = vkIconView.layoutParams
    }

    /**
     * Устанавливает стиль отображения иконки VK.
     */
    fun setVkIconGravity(vkIconGravity: VkIconGravity) {
        // The bias moves the icon within its horizontal constraints: 0 hugs the start edge and 1
        // the end edge.
        val iconParams = vkIconView.layoutParams as ConstraintLayout.LayoutParams
        iconParams.horizontalBias = when (vkIconGravity) {
            VkIconGravity.START -> 0f
            VkIconGravity.TEXT -> 1f
        }
        vkIconView.layoutParams = iconParams
    }

    override fun showErrorToast(error: String) {
        externalAuthDelegate.showErrorToast(error)
    }

    override fun showFastLoginDialog(user: SilentAuthInfo?) {
        externalAuthDelegate.showFastLoginDialog(user)
    }

    /**
     * The delayed transition animates the visibility and bounds changes made below.
     */
    override fun showProgress(loading: Boolean) {
        TransitionManager.beginDelayedTransition(this, transitionSet)
        // While loading, the lines show the sign-in text instead of the user's, the avatar is
        // hidden, and in narrow mode the icon is hidden too, so that the progress wheel stands
        // alone.
        if (loading) {
            progressWheel.setVisible()
            applyUser(null)
            avatarImageController.getView().setInvisible()
            if (fitsAnyTextSize(false)) {
                vkIconView.setInvisible()
            }
        } else {
            // The icon is re-shown only in narrow mode, because only that path hid it here.
            if (fitsAnyTextSize(false)) {
                vkIconView.setVisible()
            }
            progressWheel.setGone()
        }
        // Updated last, so the checks above compare against the state from before this call.
        isLoading = loading
    }

    /**
     * Animated like showProgress: the avatar changes and the new texts fade in together.
     */
    override fun showUser(user: SilentAuthInfo) {
        TransitionManager.beginDelayedTransition(this, transitionSet)
        val avatarUrl = user?.photo100
        // The avatar loads only when a 100px photo URL exists and the button is wide enough.
        // Otherwise it becomes invisible, so its space is kept but stays empty.
        if (avatarUrl != null && !fitsAnyTextSize(false)) {
            avatarImageController.getView().setVisible()
            avatarImageController.load(avatarUrl, avatarImageParams)
        } else {
            avatarImageController.getView().setInvisible()
        }
        applyUser(user)
    }

    /**
     * Re-renders with the presenter's current user, which is null when there is none, and then
     * shows the sign-in text.
     */
    fun updateTexts() {
        applyUser(presenter.getCurrentUser())
    }

    override fun <T : Any> wrapProgress(single: Single<T>): Single<T> {
        return externalAuthDelegate.wrapProgress(single)
    }

    /**
     * Chooses which field goes on each line. For example, with first = PHONE, second = ACTION and
     * no phone, the first line shows the action text and the second line is hidden. With first =
     * NONE, the second field moves up to the first line.
     */
    private fun applyUser(user: SilentAuthInfo?) {
        if (user != null) {
            val firstField: LineFieldType
            var secondField = LineFieldType.NONE
            if (firstLineField != LineFieldType.NONE) {
                if (firstLineField == LineFieldType.PHONE &&
                    user.phone.isNullOrBlank() && secondLineField != LineFieldType.NONE
                ) {
                    // Без телефона первой строкой показывается второе поле, а вторая строка скрывается
                    firstField = secondLineField
                } else {
                    firstField = firstLineField
                    secondField = secondLineField
                }
            } else {
                firstField = secondLineField
            }
            setTexts(
                textForField(firstField, user, firstLineView, true),
                textForField(secondField, user, secondLineView, false)
            )
        } else {
            // A custom no-user text from the TextGetter is used as is. The default one is fitted
            // by trying BIG, SMALL and then NONE. For example, if only NONE fits, the empty string
            // hides both lines.
            val defaultText = textGetter.getNoUserDefaultText(context)
            val noUserText = textGetter.getNoUserText(context)
            setTexts(
                firstString = if (noUserText != defaultText) noUserText else ActionTextSize.values()
                    .firstNotNullOfOrNull { textSize ->
                        textGetter.getNoUserText(context, textSize)
                            .takeIf { fitsInWidth(it, firstLineView, false) }
                    },
                secondString = null
            )
        }
    }

    /**
     * Returns true when the text would fit on one line beside the icon and the avatar. For
     * example, with a width of 300px, an icon of 24+12+12 and an avatar of 32+8+8, 204px remain
     * for the text.
     */
    private fun fitsInWidth(text: String, textView: TextView, measure: Boolean): Boolean {
        // Before the first layout the width is 0, so every text counts as fitting and the BIG
        // variants win until a real size is known.
        if (width == 0) {
            return true
        }
        // With WRAP_CONTENT, the button is measured at its parent's exact width and its current
        // height, and the measured width is used instead of the laid-out one.
        val width = if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            (parent as? View)?.run {
                this@VkFastLoginButton.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        this.width,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        this@VkFastLoginButton.height,
                        View.MeasureSpec.EXACTLY
                    )
                )
            }
            this.measuredWidth
        } else {
            this.width
        }
        // measure = true reads the measured widths, which are available before layout has run.
        // Otherwise the laid-out widths are used. Margins are added in both cases.
        val vkIconWidth = if (measure) {
            vkIconView.measuredWidth
        } else {
            vkIconView.width
        } + vkIconView.marginStart + vkIconView.marginEnd
        val avatarWidth = if (measure) {
            avatarView.measuredWidth
        } else {
            avatarView.width
        } + avatarView.marginStart + avatarView.marginEnd
        val maxWidth = width - vkIconWidth - avatarWidth
        textView.requestLayout()
        // breakText with measureForwards = true counts how many characters fit within maxWidth
        // using this TextView's paint, that is, its current size and typeface.
        val textViewWidth = textView.paint.breakText(
            text,
            true,
            maxWidth.toFloat(),
            null
        )
        // The text fits only if every character fits. An empty string always fits, since 0 >= 0.
        return textViewWidth >= text.length
    }

    /**
     * Возвращает true, если ни один непустой текст без пользователя не помещается в кнопку.
     */
    private fun fitsAnyTextSize(requireAvatar: Boolean): Boolean {
        // Since NONE yields "", which always fits, the result is "" rather than null whenever
        // neither BIG nor SMALL fits, hence the empty check.
        val text = ActionTextSize.values().firstNotNullOfOrNull { textSize ->
            textGetter.getNoUserText(context, textSize)
                .takeIf { fitsInWidth(it, firstLineView, requireAvatar) }
        }
        return text.isNullOrEmpty()
    }

    /**
     * Three modes: no first text hides both lines; no second text shows one line with the one-line
     * typeface, size and margins; otherwise both lines use the two-line settings.
     */
    private fun setTexts(firstString: String?, secondString: String?) {
        firstLineView.setTextAnimated(firstString)
        secondLineView.setTextAnimated(secondString, fadeInDuration = 300)
        when {
            // An empty first string also hides the second line, even if that one had text.
            firstString.isNullOrEmpty() -> {
                firstLineView.setGone()
                secondLineView.setGone()
            }

            secondString.isNullOrEmpty() -> {
                firstLineView.setVisible()
                secondLineView.setGone()
                firstLineView.typeface = oneLineTypeface
                oneLineTextMargins.apply(linesContainer)
                firstLineView.setTextSizePixels(oneLineTextSize)
            }

            else -> {
                firstLineView.setVisible()
                secondLineView.setVisible()
                firstLineView.typeface = firstLineTypeface
                secondLineView.typeface = secondLineTypeface
                twoLinesTextMargins.apply(linesContainer)
                firstLineView.setTextSizePixels(firstLineTextSize)
                secondLineView.setTextSizePixels(secondLineTextSize)
            }
        }
    }

    /**
     * WHITE gets a GradientDrawable with a 1dp border in the theme's border color. The other
     * styles get a plain filled round rect. Both are wrapped in a ripple that uses the text color.
     */
    private fun createBackground(): Drawable {
        val textColorState = ColorStateList.valueOf(textColor)
        // RoundRectShape takes eight radii, one x/y pair for each corner, so every corner gets
        // cornerRadius.
        val innerRadius = FloatArray(8)
        innerRadius.fill(cornerRadius)
        val shapeDrawable: Drawable = if (buttonStyle == ButtonStyle.WHITE) {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = this@VkFastLoginButton.cornerRadius
                color = ColorStateList.valueOf(backgroundColor)
                setStroke(Screen.dp(1), context.resolveColor(R.attr.vk_image_border))
            }
        } else {
            ShapeDrawable(RoundRectShape(innerRadius, null, null)).apply {
                paint.color = backgroundColor
            }
        }
        // The third argument is the ripple mask, a round rect with the same radii, so the ripple
        // stays inside the rounded corners.
        return RippleDrawable(
            textColorState,
            shapeDrawable,
            ShapeDrawable(RoundRectShape(innerRadius, null, null)).apply {
                paint.color = context.getColorCompat(R.color.vk_black_alpha35)
            }
        )
    }

    /**
     * Called from init and setButtonStyle after the color fields are updated. It rebuilds the
     * background because createBackground reads backgroundColor and textColor.
     */
    private fun applyColors() {
        background = createBackground()
        vkIconView.imageTintList = ColorStateList.valueOf(iconColor)
        firstLineView.setTextColor(textColor)
        secondLineView.setTextColor(textColor)
        progressWheel.setBarColor(textColor)
    }

    /**
     * Used only for CUSTOM in init, to map the vk_icon_color attribute to a color.
     */
    private fun colorForIcon(color: VkIconColor): Int {
        return when (color) {
            VkIconColor.WHITE -> whiteColor

            VkIconColor.BLUE -> blueColor
        }
    }

    private fun textColorFor(style: ButtonStyle, isDefault: Boolean): Int {
        return when (style) {
            ButtonStyle.BLUE -> whiteColor

            ButtonStyle.WHITE -> blackColor

            // With isDefault false, CUSTOM returns the current textColor, so changing style to
            // CUSTOM keeps the colors already set.
            ButtonStyle.CUSTOM -> if (isDefault) whiteColor else textColor
        }
    }

    private fun backgroundColorFor(style: ButtonStyle, isDefault: Boolean): Int {
        return when (style) {
            ButtonStyle.BLUE -> blueColor

            ButtonStyle.WHITE -> whiteColor

            // Defaults to blue for CUSTOM, matching the BLUE style, until the vk_bg_color
            // attribute overrides it.
            ButtonStyle.CUSTOM -> if (isDefault) blueColor else backgroundColor
        }
    }

    private fun iconColorFor(style: ButtonStyle, isDefault: Boolean): Int {
        return when (style) {
            ButtonStyle.BLUE -> whiteColor

            ButtonStyle.WHITE -> blueColor

            // The CUSTOM default icon color is white, as in the BLUE style.
            ButtonStyle.CUSTOM -> if (isDefault) whiteColor else iconColor
        }
    }

    /**
     * needShowNoPhone is true only for the first line. It lets a missing phone fall back to the
     * action text there, while the second line passes an empty phone to getPhoneText.
     */
    private fun textForField(
        field: LineFieldType,
        user: SilentAuthInfo,
        fieldView: TextView,
        needShowNoPhone: Boolean
    ): String? {
        val phone = user.phone
        return when (field) {
            // A null result makes setTexts use the one-line layout, or hide everything if it is
            // the first line.
            LineFieldType.NONE -> null

            LineFieldType.PHONE -> {
                // isNullOrEmpty is used here while applyUser uses isNullOrBlank, so a blank-only
                // phone that reaches the first line goes to getPhoneText.
                if (phone.isNullOrEmpty() && needShowNoPhone) {
                    val defaultText = textGetter.getActionText(context, user.firstName, user.lastName)
                    if (defaultText != textGetter.getDefaultActionText(context, user.firstName)) {
                        defaultText
                    } else {
                        ActionTextSize.values()
                            .firstNotNullOfOrNull {
                                textGetter.getActionText(
                                    context = context,
                                    firstName = user.firstName,
                                    lastName = user.lastName,
                                    actionTextSize = it
                                ).takeIf { fitsInWidth(it, fieldView, false) }
                            }
                    }
                } else {
                    // orEmpty turns a null phone into an empty string before calling the getter.
                    textGetter.getPhoneText(context, phone.orEmpty())
                }
            }

            // Same fitting as the no-user text: an overridden BIG text is used unchanged, while
            // the default one is shortened to SMALL or NONE when it does not fit the first or
            // second line's width.
            LineFieldType.ACTION -> {
                val defaultText = textGetter.getActionText(context, user.firstName, user.lastName)
                if (defaultText != textGetter.getDefaultActionText(context, user.firstName)) {
                    defaultText
                } else {
                    ActionTextSize.values()
                        .firstNotNullOfOrNull {
                            textGetter.getActionText(
                                context = context,
                                firstName = user.firstName,
                                lastName = user.lastName,
                                actionTextSize = it
                            ).takeIf { fitsInWidth(it, fieldView, false) }
                        }
                }
            }
        }
    }

    /**
     * Two listener groups: texts are recomputed when the first line's size changes, and both
     * guidelines are re-set when the icon or avatar is laid out.
     */
    private fun setLayoutCallbacks() {
        // Captured at init, usually before any measurement, so the first real layout registers as
        // a change and renders the texts for the actual width.
        var lastFirstLineWidth = firstLineView.measuredWidth
        var lastFirstLineHeight = firstLineView.measuredHeight
        firstLineView.doOnEachLayout {
            // Пересчитываем тексты только при изменении размеров первой строки
            if (firstLineView.measuredWidth != lastFirstLineWidth ||
                firstLineView.measuredHeight != lastFirstLineHeight
            ) {
                lastFirstLineWidth = firstLineView.measuredWidth
                lastFirstLineHeight = firstLineView.measuredHeight
                updateTexts()
            }
        }
        // The wider of icon and avatar, plus its margins, is used for both guidelines, so the text
        // area gets equal insets on each side. For example, icon 24 and avatar 36 with margins 8
        // and 8 put both guidelines at 52px. Only the bare widths are compared.
        val updateGuidelines = {
            val marginPx = if (vkIconView.width > avatarImageController.getView().width) {
                vkIconView.width + vkIconView.marginStart + vkIconView.marginEnd
            } else {
                avatarImageController.getView().width + avatarImageController.getView().marginStart +
                        avatarImageController.getView().marginEnd
            }
            vkIconGuideline.setGuidelineBegin(marginPx)
            endIconGuideline.setGuidelineEnd(marginPx)
        }
        // Each view triggers the same update. If not yet laid out, each runs once after its next
        // layout.
        vkIconView.doOnLayoutWithoutDelay(updateGuidelines)
        avatarView.doOnLayoutWithoutDelay(updateGuidelines)
    }

    // Выполняет действие сразу, если view уже размечена, иначе после её ближайшей разметки
    private fun View.doOnLayoutWithoutDelay(action: () -> Unit) {
        // An already laid-out view runs the action right away instead of waiting for a layout that
        // may never come.
        if (ViewCompat.isLaidOut(this)) {
            action()
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before acting, so the action runs once per
                    // registration and not on later layouts.
                    view.removeOnLayoutChangeListener(this)
                    action()
                }
            })
        }
    }
}
