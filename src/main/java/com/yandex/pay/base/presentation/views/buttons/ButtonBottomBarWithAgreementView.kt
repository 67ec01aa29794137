/*
 * Bottom bar view that inflates a main button, a plus-points panel and a legal agreement text, and
 * hands their clicks to nullable callbacks set by the owner. Callers drive it through updateState.
 * That call first rebuilds the agreement text with clickable annotated ranges. It then enables or
 * disables the text and the plus panel depending on whether the button is loading, and animates
 * the panel open or closed. Last, it copies the new button and plus states into the child views.
 * isPlusViewExpanded remembers the panel's last target so that a height animation starts only when
 * the target changes.
 */
package com.yandex.pay.base.presentation.views.buttons

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.yandex.pay.base.core.models.annotation.AnnotationType
import com.yandex.pay.base.databinding.YpayViewBottomBarWithAgrementBinding
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.animations.ValueAnimationProperty
import com.yandex.pay.core.design.animations.valueAnimation
import com.yandex.pay.core.design.extensions.getDimension
import com.yandex.pay.core.design.extensions.setOnAwaitClickListener
import com.yandex.pay.core.widgets.view.PlusStateView

class ButtonBottomBarWithAgreementView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each callback is read when the click happens, so it can be set or replaced after
     * construction; while it is null the click does nothing.
     */
    var onPlusPointsViewClick: (() -> Unit)? = null
    var onMainButtonClick: (() -> Unit)? = null
    var onAnnotationClick: ((annotationType: AnnotationType) -> Unit)? = null

    /**
     * Passes straight through to the button's own state, so writes here and the copy in
     * updateState act on the same property.
     */
    var mainButtonState: MainButtonStateView
        get() = binding.ypayButton.state
        set(value) {
            binding.ypayButton.state = value
        }

    private val binding = YpayViewBottomBarWithAgrementBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Resolved on first use and then cached; the expand animation reads the dimension again for
     * its end value, while the layout block uses this cached one.
     */
    private val plusViewHeight by lazyUnsafe {
        context.resources.getDimensionPixelSize(R.dimen.ypay_plus_view_height)
    }
    /**
     * Starts true, so a first updateState with showPlusView false collapses the panel, while one
     * with true leaves it as laid out.
     */
    private var isPlusViewExpanded = true

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    init {
        with(binding) {
            // Clicks are ignored for 800 ms after the previous one
            ypayButton.setOnAwaitClickListener(800L) {
                onMainButtonClick?.invoke()
            }
            ypayPlusView.setOnClickListener { onPlusPointsViewClick?.invoke() }
            ypayButton.setAccessibilityNodeClass(Button::class.java)
        }

        // Elevation together with the rectangular outline provider below gives the bar its shadow;
        // shadow colours can only be set from API 28.
        this.elevation = 80f
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.outlineSpotShadowColor = resources.getColor(R.color.ypay_border_icon, null)
            this.outlineAmbientShadowColor = resources.getColor(R.color.ypay_border_icon, null)
        }

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // Covers the view's full bounds; a null view yields an empty rect.
                outline?.setRect(0, 0, view?.width ?: 0, view?.height ?: 0)
            }
        }
    }

    fun updateState(bottomBarState: State) {
        updateLicenseAgreementText(bottomBarState.legalTextId)
        // Identity check against the enum constant: the agreement links and the plus panel take no
        // input while the button is loading.
        binding.ypayLicenseAgreementText.isEnabled = bottomBarState.mainButtonState !==
            MainButtonStateView.State.LOADING
        binding.ypayPlusView.isEnabled = bottomBarState.mainButtonState !==
            MainButtonStateView.State.LOADING
        // With NO_LIMIT the panel keeps its current height and the expanded flag is left
        // untouched.
        if (bottomBarState.plusViewState.viewState != PlusStateView.State.NO_LIMIT) {
            if (bottomBarState.showPlusView && !isPlusViewExpanded) {
                with(binding.ypayPlusView) {
                    valueAnimation(
                        ValueAnimationProperty.Height(
                            fromValue = 0,
                            toValue = context.resources.getDimensionPixelSize(R.dimen.ypay_plus_view_height)
                        ),
                        200
                    ) {
                        (layoutParams as LayoutParams).apply {
                            height = plusViewHeight
                        }.also {
                            layoutParams = it
                        }
                    }.also {
                        // The flag is set as soon as valueAnimation returns, so a repeated call
                        // with the same showPlusView starts no second animation.
                        isPlusViewExpanded = true
                    }
                }
            } else if (!bottomBarState.showPlusView && isPlusViewExpanded) {
                with(binding.ypayPlusView) {
                    valueAnimation(
                        ValueAnimationProperty.Height(
                            fromValue = plusViewHeight,
                            toValue = 0
                        ),
                        200,
                        true
                    ) {
                        (layoutParams as LayoutParams).apply {
                            height = 0
                        }.also {
                            layoutParams = it
                        }
                    }.also {
                        isPlusViewExpanded = false
                    }
                }
            }
        }

        // copy keeps the button state's other fields and replaces only buttonState.
        binding.ypayButton.state = binding.ypayButton.state.copy(
            buttonState = bottomBarState.mainButtonState
        )
        binding.ypayPlusView.state = bottomBarState.plusViewState
    }

    private fun updateLicenseAgreementText(@StringRes legalTextId: Int) {
        with(binding.ypayLicenseAgreementText) {
            // The grow-from-zero animation runs whenever the text's current layout height differs
            // from the agreement dimension; once they match, later updates only swap the text.
            if (layoutParams.height != context.getDimension(
                    R.dimen.ypay_license_agreement_height
                ).toInt()
            ) {
                valueAnimation(
                    ValueAnimationProperty.Height(
                        fromValue = 0,
                        toValue = context.getDimension(
                            R.dimen.ypay_license_agreement_height
                        ).toInt()
                    )
                )
            }
            // Without LinkMovementMethod, taps on the text would not reach the clickable spans.
            movementMethod = LinkMovementMethod.getInstance()
            text = getLicenseAgreementText(legalTextId)
        }
    }

    @SuppressWarnings("ReturnCount")
    private fun getLicenseAgreementText(@StringRes textId: Int): CharSequence? {
        // The resource must contain markup, because getText returns a SpannedString only then; for
        // a plain string resource this cast throws.
        val spannedText = context.getText(textId) as SpannedString
        val spannableString = SpannableString(spannedText)

        // Each annotation range gets two spans with the same bounds, one clickable and one in the
        // link colour. The positions are read from the source text, which the copy matches one to
        // one. For example, an annotation over characters 10 to 24 gets both spans on 10..24.
        spannedText.getSpans(0, spannedText.length, Annotation::class.java)?.forEach { annotation ->
            spannableString.setSpan(
                ClickableSpanWithAnnotation(
                    annotation = annotation,
                    parent = this
                ),
                spannedText.getSpanStart(annotation),
                spannedText.getSpanEnd(annotation),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.ypay_text_link_normal,
                        context.theme
                    )
                ),
                spannedText.getSpanStart(annotation),
                spannedText.getSpanEnd(annotation),
                0
            )
        }

        return spannableString
    }

    /**
     * Full snapshot passed to updateState; legalTextId must name a string resource with annotation
     * markup, as getLicenseAgreementText requires.
     */
    data class State(
        @StringRes val legalTextId: Int,
        val showPlusView: Boolean,
        val mainButtonState: MainButtonStateView.State,
        val plusViewState: PlusStateView
    )

    private companion object
}
