/*
 * Renders a toast whose look is driven by a view model's observed streams. bind stores the view
 * model and hands it to the data-binding layout. It then attaches label and button binders and
 * subscribes to alignment, background opacity, auto-hide, close-button visibility and position.
 * Each stream goes to a private apply method that changes the inflated views. Inflation is lazy,
 * so the first access to binding, normally in bind, attaches the layout's views to this
 * ConstraintLayout.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperToastBinding
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated on first access with attachToParent true, so the inflated views become children of
     * this view.
     */
    private val binding: ViewJasperToastBinding by lazy {
        ViewJasperToastBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Set only by bind, and unbind treats a non-null value as the sign that the binding is in use.
     */
    private var viewModel: JasperToastOverlayViewModel? = null

    fun bind(viewModel: JasperToastOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        // Setting the lifecycle owner lets the layout's binding expressions observe their sources
        // within this owner's lifecycle.
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        LabelViewModelBinder.bind(binding.message, viewModel.message, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.closeButton, viewModel.closeButton, lifecycleOwnerWrapper)

        // Each observer reapplies its change on every emission. For autoHide, a repeated Enabled
        // value starts a new fade.
        viewModel.textAlignment.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyTextAlignment(it)
        }
        viewModel.backgroundOpacity.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyBackgroundOpacity(it)
        }
        viewModel.autoHide.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyAutoHide(it)
        }
        // Reserves room at the end of the message for the close button: 44 dp when the button is
        // shown, 16 dp when it is hidden.
        viewModel.closeButton.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyCloseButtonPadding(hidden = it)
        }
        viewModel.position.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyPosition(it)
        }
    }

    /**
     * The check keeps an unbind before any bind from triggering the lazy inflation just to unbind.
     * viewModel is not cleared here.
     */
    fun unbind() {
        if (viewModel != null) {
            binding.unbind()
        }
    }

    private fun applyTextAlignment(textAlignment: JasperToastTextAlignment) {
        binding.message.gravity = when (textAlignment) {
            JasperToastTextAlignment.LEFT -> Gravity.LEFT
            JasperToastTextAlignment.CENTERED -> Gravity.CENTER
            JasperToastTextAlignment.RIGHT -> Gravity.RIGHT
        }
    }

    private fun applyBackgroundOpacity(opacity: JasperToastBackground) {
        // Sets the alpha of the container's background drawable, not of the view. SEMI_TRANSPARENT
        // gives 153 of 255.
        binding.container.background.alpha = when (opacity) {
            JasperToastBackground.OPAQUE -> BACKGROUND_OPAQUE
            JasperToastBackground.SEMI_TRANSPARENT -> BACKGROUND_60_PERCENT
        }
    }

    private fun applyAutoHide(autoHide: JasperToastAutoHide) {
        // Disabled does nothing, so a fade that is already running is not cancelled.
        if (autoHide is JasperToastAutoHide.Enabled) {
            val autoHideAnimation =
                AlphaAnimation(1.0f, 0.0f).apply {
                    duration = ONE_SECOND
                    // The fade fills the last second of the delay. With a 5 s delay the offset is
                    // 4000 ms, so the toast is fully transparent at 5000 ms.
                    startOffset = autoHide.autoHideDelay.inWholeMilliseconds - ONE_SECOND
                    // Keeps the container at alpha 0 after the fade instead of snapping back. The
                    // view stays laid out.
                    fillAfter = true
                }
            binding.container.startAnimation(autoHideAnimation)
        }
    }

    private fun applyCloseButtonPadding(hidden: Boolean) {
        val paddingEnd =
            if (hidden) {
                PADDING_END_WITHOUT_CLOSE_BUTTON
            } else {
                PADDING_END_WITH_CLOSE_BUTTON
            }

        // Only end padding changes; start, top and bottom keep their current values. The dp
        // constant passes through dpToPx first.
        binding.message.setPadding(
            binding.message.paddingStart,
            binding.message.paddingTop,
            paddingEnd.dpToPx,
            binding.message.paddingBottom
        )
    }

    private fun applyPosition(position: JasperToastPosition) {
        val side =
            when (position) {
                JasperToastPosition.BOTTOM -> ConstraintSet.BOTTOM
                JasperToastPosition.TOP -> ConstraintSet.TOP
            }

        // Clones the current constraints and clears both vertical anchors of the toast before
        // connecting one. Without the clears, an earlier TOP link would remain alongside a new
        // BOTTOM link. With BOTTOM, the toast's bottom is tied to toastLayout's bottom.
        ConstraintSet().apply {
            clone(binding.toastLayout)
            clear(binding.toast.id, ConstraintSet.BOTTOM)
            clear(binding.toast.id, ConstraintSet.TOP)
            connect(binding.toast.id, side, binding.toastLayout.id, side)
            applyTo(binding.toastLayout)
        }
    }

    companion object {
        /**
         * Used as the fade length and subtracted from the auto-hide delay to get the start offset.
         */
        const val ONE_SECOND = 1000L
        /**
         * End padding for the message, in dp, chosen by the close button's visibility.
         */
        const val PADDING_END_WITH_CLOSE_BUTTON = 44
        const val PADDING_END_WITHOUT_CLOSE_BUTTON = 16
        // About 60% of full alpha (255)
        const val BACKGROUND_60_PERCENT = 153
        const val BACKGROUND_OPAQUE = 255
    }
}
