/*
 * A payment button view that inflates its layout, keeps itself at least a minimum width wide, and
 * paints a rounded ripple background from its color scheme and corner radius. Once bound with a
 * store host factory, it collects the host's state flow on the main thread. Each state goes
 * through the configurator, rebuilds the accessibility description and is reported back to the
 * host. Detaching cancels the collectors and drops the host. Attaching again rebuilds the host
 * from the saved factory and calls its onAttach. Clicks reach the host first and then the caller's
 * listener, but only while a host is bound.
 */
package com.yandex.pay.token

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import com.yandex.pay.base.api.extensions.currentPayLocale
import com.yandex.pay.base.databinding.YpayViewPayButtonBinding
import com.yandex.pay.base.presentation.views.payment.format.CardDetailsFormatter
import com.yandex.pay.base.presentation.ypaybutton.configurator.YandexPayClassicViewConfigurator
import com.yandex.pay.base.presentation.ypaybutton.configurator.YandexPayViewConfigurator
import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonStoreHost
import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonUserInformation
import com.yandex.pay.base.presentation.ypaybutton.contract.YPayButtonSideEffect
import com.yandex.pay.base.presentation.ypaybutton.contract.YPayButtonState
import com.yandex.pay.base.presentation.ypaybutton.contract.cardOrNull
import com.yandex.pay.base.presentation.ypaybutton.contract.YandexPayButtonSizeRange
import com.yandex.pay.base.utils.code
import com.yandex.pay.base.utils.lazyMutable
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.base.utils.spellOut
import com.yandex.pay.base.utils.subScope
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.core.design.extensions.dp
import com.yandex.pay.core.design.extensions.isDarkMode
import com.yandex.pay.core.mvi.components.StoreHost
import com.yandex.pay.token.base.converters.toBaseButtonColorScheme
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

public class YPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Being a fun interface, it can be given as a lambda; onClick runs only after the host has
     * handled the click.
     */
    public fun interface OnClickListener {
        public fun onClick()
    }

    private val binding =
        YpayViewPayButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Starts as LARGE until the first onSizeChanged derives it from the real width; both onAttach
     * and render pass it to the host.
     */
    private var sizeRange: YandexPayButtonSizeRange = YandexPayButtonSizeRange.LARGE

    private val minAllowedWidth =
        resources.getDimension(R.dimen.ypay_button_min_width).roundToInt()
    /**
     * Main.immediate runs collectors on the main thread, and runs them at once when already there;
     * SupervisorJob keeps one failed collector from cancelling the others or the scope itself.
     */
    private val buttonScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The state shown before any host emits; every later re-render (resize, scheme change,
     * configurator swap) replays whatever is stored here.
     */
    private var lastState: YPayButtonState = YPayButtonState(
        YPayButtonState.ButtonState.PERSONALIZED,
        ButtonUserInformation.NoPersonalized,
        null
    )

    private var storeHost: ButtonStoreHost? = null

    /**
     * Kept across detach so that onAttachedToWindow can build a fresh host; it is only replaced by
     * another bindWithComponent call.
     */
    private var boundHostFactory: ((CoroutineScope) -> ButtonStoreHost)? = null

    /**
     * Both values are read from XML during construction, before init runs, so the first background
     * and render already use them.
     */
    private var colorSchemeValue: YPayButtonColorScheme = extractColorSchemeAttributes(attrs)
    private var cornerRadiusValue: Float = extractCornerRadiusAttributes(attrs)

    /**
     * Represents the current YandexPayButton's color scheme.
     * The value of the parameter defines the corresponding value of the resource displays
     * to the user.
     */
    public var colorScheme: YPayButtonColorScheme
        get() = colorSchemeValue
        set(value) {
            // The equality guard skips redundant work; setState re-renders because the
            // configurator receives the new scheme, and applyBackground swaps the drawable.
            if (colorSchemeValue != value) {
                colorSchemeValue = value
                setState(lastState)
                applyBackground()
            }
        }

    public var cornerRadius: Float
        get() = cornerRadiusValue
        set(value) {
            if (cornerRadiusValue != value) {
                cornerRadiusValue = value
                applyBackground()
            }
        }

    private fun getBackgroundRes(): Int {
        return if (isButtonDarkColorScheme()) {
            R.drawable.ypay_bg_checkout_button_dark
        } else {
            R.drawable.ypay_bg_checkout_button_light
        }
    }

    /**
     * SYSTEM follows the night mode of the current resources at call time, so a theme change shows
     * only on the next applyBackground or render.
     */
    private fun isButtonDarkColorScheme(): Boolean {
        return when (colorScheme) {
            YPayButtonColorScheme.LIGHT -> false
            YPayButtonColorScheme.DARK -> true
            YPayButtonColorScheme.SYSTEM -> {
                context.resources.isDarkMode
            }
        }
    }

    // Re-renders the last state whenever the configurator is replaced.
    private var configurator: YandexPayViewConfigurator by lazyMutable(
        { YandexPayClassicViewConfigurator(binding) },
        {
            setState(lastState)
        }
    )

    init {
        // clipToOutline makes the avatar's content follow its outline shape; the root is announced
        // to accessibility services as a Button.
        binding.ypayAvatar.clipToOutline = true
        binding.root.setAccessibilityNodeClass(Button::class.java)
        updateAccessibilityDescription()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs on every attach so a SYSTEM scheme picks up the night mode in effect now.
        applyBackground()

        // A host dropped at detach is made again from the factory it was bound with.
        if (storeHost == null) boundHostFactory?.let { bindWithComponent(it) }

        // If no host was ever bound, this does nothing.
        storeHost?.onAttach(colorScheme.toBaseButtonColorScheme(), sizeRange, context.resources.isDarkMode)
    }

    override fun onDetachedFromWindow() {
        // Cancels every job in the scope, including every collector started in bindWithComponent,
        // but keeps the scope usable; the host goes with its collectors and the next attach binds again.
        buttonScope.coroutineContext.job.cancelChildren()
        // While this is null, clicks only log an error, until the next attach rebuilds the host.
        storeHost = null
        super.onDetachedFromWindow()
    }

    public fun setOnClickListener(listener: OnClickListener?) {
        // Calls the base class setter directly, so the throwing override below is not hit.
        super.setOnClickListener {
            val host = storeHost

            if (host != null) {
                host.onButtonClick()

                listener?.onClick()
            } else {
                Log.e(
                    LOG_TAG,
                    "Please, bind YPayButton with the payment session via paymentSession::bindTo function"
                )
            }
        }
    }

    /**
     * Any plain View.OnClickListener, even null, throws here, which forces callers onto the typed
     * listener that routes clicks through the host.
     */
    public override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        throw IllegalStateException(
            "Use setOnClickListener(YPayButton.OnClickListener) override for setting the listener"
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The range is taken from the new width; doOnPreDraw defers the re-render until layout has
        // settled and just before the next frame.
        sizeRange = YandexPayButtonSizeRange.calculate(w)
        doOnPreDraw { setState(lastState) }
    }

    // Forces the minimum width and reports a too narrow layout.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: if the minimum resolves to 200 px and the parent offers 150 px, the width
        // becomes EXACTLY 200 px and the button may overflow its parent. Posting the log moves it
        // out of the measure pass, but it is queued again on each such pass.
        if (MeasureSpec.getSize(widthMeasureSpec) < minAllowedWidth) {
            post {
                Log.e(LOG_TAG, "YPayButton has incorrect width. Min width must be ${minAllowedWidth.dp.roundToInt()} dp")
            }

            super.onMeasure(
                MeasureSpec.makeMeasureSpec(minAllowedWidth, MeasureSpec.EXACTLY),
                heightMeasureSpec
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    internal fun bindWithComponent(
        storeHostFactory: (CoroutineScope) -> ButtonStoreHost
    ) {
        // Old collectors are cancelled first so a rebind never leaves two hosts feeding render.
        // The factory gets a scope made from buttonScope by subScope. Personalized data is
        // requested before the state collector starts.
        buttonScope.coroutineContext.job.cancelChildren()
        boundHostFactory = storeHostFactory
        val host = storeHostFactory(buttonScope.subScope())
        storeHost = host
        host.loadPersonalizedData()
        host.observe(
            state = ::render
        )
    }

    /**
     * No default style is applied. When the attribute is absent, index 0 picks the first enum
     * entry. An index outside the enum throws IllegalStateException. The typed array is recycled
     * even if reading fails.
     */
    private fun extractColorSchemeAttributes(attrs: AttributeSet?): YPayButtonColorScheme {
        val keyedValues = context.obtainStyledAttributes(
            attrs,
            com.yandex.pay.token.R.styleable.YPayButton,
            0,
            0
        )

        val colorSchemeRawIndex = try {
            keyedValues.getInt(com.yandex.pay.token.R.styleable.YPayButton_ypay_color_scheme, 0)
        } finally {
            keyedValues.recycle()
        }
        return YPayButtonColorScheme.values().getOrNull(colorSchemeRawIndex)
            ?: error("Unsupported color scheme: $colorSchemeRawIndex")
    }

    private fun extractCornerRadiusAttributes(attrs: AttributeSet?): Float {
        val keyedValues = context.obtainStyledAttributes(
            attrs,
            com.yandex.pay.token.R.styleable.YPayButton,
            0,
            0
        )

        // Used when the XML sets no radius.
        val defaultRadius = resources.getDimension(R.dimen.ypay_corner_radius)

        return try {
            keyedValues.getDimension(com.yandex.pay.token.R.styleable.YPayButton_ypay_corner_radius, defaultRadius)
        } finally {
            keyedValues.recycle()
        }
    }

    /**
     * Reports with the scheme and size range current at emission time, after the view has already
     * rendered the state.
     */
    private fun render(state: YPayButtonState) {
        setState(state)

        storeHost?.onPersonalizationFinished(
            colorScheme.toBaseButtonColorScheme(),
            sizeRange, state,
            context.resources.isDarkMode,
        )
    }

    private fun applyBackground() {
        val drawable = context.getCompatDrawable(getBackgroundRes())
        // Throws if the background resource is not a shape drawable, since only GradientDrawable
        // supports setCornerRadius here.
        check(drawable is GradientDrawable) {
            "Wrong drawable res for YandexPayButton. You should define in an XML file with the <shape> " +
                "element "
        }

        // mutate gives this drawable its own state, so changing its radius does not alter other
        // drawables loaded from the same resource.
        drawable.mutate()
        drawable.setCornerRadius(cornerRadiusValue)

        val rippleColor = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                resources,
                com.yandex.pay.core.design.R.color.ypay_payment_button_edge_effect,
                context.theme
            )
        )
        // Replaces the whole background each time, wrapping the shape in a ripple of the
        // edge-effect color with no separate mask.
        background = RippleDrawable(rippleColor, drawable, null)
    }

    /**
     * Launches one collector for each non-null callback directly in buttonScope, so cancelChildren
     * on detach or rebind stops them all.
     */
    private fun StoreHost<YPayButtonState, YPayButtonSideEffect>.observe(
        state: ((YPayButtonState) -> Unit)? = null,
        sideEffect: ((YPayButtonSideEffect) -> Unit)? = null
    ) {
        state?.let {
            buttonScope.launch {
                store.stateFlow.collect { state(it) }
            }
        }

        sideEffect?.let {
            buttonScope.launch {
                store.sideEffectFlow.collect { sideEffect(it) }
            }
        }
    }

    private fun setState(state: YPayButtonState) {
        // Stored before rendering so that updateAccessibilityDescription and later replays see
        // this state; the locale code is read again on every render.
        lastState = state
        configurator.render(
            sizeRange,
            colorScheme.toBaseButtonColorScheme(),
            currentPayLocale().code,
            state
        )
        updateAccessibilityDescription()
    }

    private fun updateAccessibilityDescription() {
        // Example: with a card, the prompt and the formatted card text are joined as "prompt. card
        // text"; without one, only the prompt remains.
        val descriptions = mutableListOf(resources.getString(com.yandex.pay.strings.R.string.ypay_accessibility_pay_button_prompt))

        val userCard = lastState.userInformation.cardOrNull()
        if (userCard != null) {
            descriptions.add(
                resources.getString(com.yandex.pay.strings.R.string.ypay_accessibility_pay_button_card_format,
                    CardDetailsFormatter.getCardNetworkName(context, userCard.cardNetwork),
                    userCard.last4Digits.takeLast(4).spellOut()
                )
            )
        }

        val description = descriptions.joinToString(". ")
        binding.root.contentDescription = description
    }

    private companion object {
        private const val LOG_TAG = "YandexPayButton"
    }
}
