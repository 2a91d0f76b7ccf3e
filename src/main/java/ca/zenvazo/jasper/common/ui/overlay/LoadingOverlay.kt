/*
 * Fades this overlay in and out according to a view model's hidden stream, and binds its back
 * button and its loading-timeout warning (title and retry button) to that view model. The layout
 * is inflated into this view the first time the binding is used. bind first calls unbind so
 * earlier hidden observers are dropped, then ties the hidden stream and every child binder to the
 * given lifecycle. updateSizes resizes the children at runtime, and setInitialTemporaryValues sets
 * the back button directly without a view model.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperLoadingOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayViewModel
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LoadingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so unbind can remove the hidden observer from the same lifecycle owner it was added
     * with.
     */
    private var lifecycleWrapper: LifecycleOwnerWrapper? = null

    /**
     * Kept so unbind can remove its observers; replaced on every bind.
     */
    private var hiddenLiveData: LiveData<Boolean>? = null

    private fun inflateBinding(context: Context, overlay: LoadingOverlay): ViewJasperLoadingOverlayBinding {
        // attachToParent is true, so the inflated views become children of this overlay rather
        // than being returned detached.
        return ViewJasperLoadingOverlayBinding.inflate(LayoutInflater.from(context), overlay, true)
    }

    /**
     * Lazy, so the first access from bind, unbind, updateSizes or setInitialTemporaryValues
     * performs the inflation, and later accesses reuse it.
     */
    private val bindingDelegate by lazy { inflateBinding(context, this) }

    fun bind(
        viewModel: JasperLoadingOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long
    ) {
        // Drops the observer from any earlier bind so that two hidden streams cannot drive the
        // fade at once.
        unbind()

        this.lifecycleWrapper = lifecycleOwnerWrapper
        // distinctUntilChanged stops a repeated value, such as true followed by true, from
        // restarting a fade that is already running.
        hiddenLiveData = viewModel.hidden
            .distinctUntilChanged()
            .asLiveData()

        // Observation follows the owner's lifecycle, so no fades run while the owner is inactive.
        hiddenLiveData?.observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            fadeOverlay(this, fadeDurationInMs, hidden)
        }

        ImageButtonBinder.bind(bindingDelegate.backButton, viewModel.backButton, lifecycleOwnerWrapper)

        // The warning container is bound to the warning view model itself, and its title and retry
        // button are bound separately below.
        bindingDelegate.loadingTimeoutWarning.root.bindViewModel(viewModel.loadingTimeoutWarning, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(
            bindingDelegate.loadingTimeoutWarning.loadingTimeoutWarningTitle,
            viewModel.loadingTimeoutWarning.title,
            lifecycleOwnerWrapper
        )
        ButtonViewModelBinder.bind(
            bindingDelegate.loadingTimeoutWarning.loadingTimeoutWarningRetryButton,
            viewModel.loadingTimeoutWarning.retryButton,
            lifecycleOwnerWrapper
        )
    }

    /**
     * Sets the back button's visibility and click handler directly, with no view model or
     * lifecycle involved.
     */
    fun setInitialTemporaryValues(isBackButtonVisible: Boolean, onClickListener: View.OnClickListener) {
        bindingDelegate.backButton.isVisible = isBackButtonVisible
        bindingDelegate.backButton.setOnClickListener(onClickListener)
    }

    fun unbind() {
        // When bind has never run there is no owner, so no observers are removed, but the binding
        // is still unbound.
        lifecycleWrapper?.let {
            hiddenLiveData?.removeObservers(it.lifecycleOwner)
        }

        bindingDelegate.unbind()
    }

    private fun fadeOverlay(overlay: LoadingOverlay, duration: Long, hidden: Boolean) {
        // Hidden fades to fully transparent and shown fades to fully opaque over the given
        // duration.
        val targetAlphaValue = if (hidden) 0.0f else 1.0f
        overlay.fade(duration, targetAlphaValue)
    }

    fun updateSizes(
        indicatorBottomMarginInPixel: Int,
        warningButtonTopMarginInPixel: Int,
        warningButtonHeightInPixel: Int,
        warningTextSize: Float,
        backButtonSize: Int,
        buttonMarginInPixel: Int
    ) {
        // Each target view is changed only when its layout params support margins; otherwise
        // applyLayoutParams skips it.
        bindingDelegate.loadingSpinner.applyLayoutParams {
            setBottomMargin(indicatorBottomMarginInPixel, it)
        }

        bindingDelegate.loadingTimeoutWarning.loadingTimeoutWarningRetryButton.applyLayoutParams {
            setTopMarginAndHeight(warningButtonTopMarginInPixel, warningButtonHeightInPixel, it)
        }

        // TextView's textSize property is in scaled pixels, so warningTextSize is treated as sp,
        // not px.
        bindingDelegate.loadingTimeoutWarning.loadingTimeoutWarningRetryButton.textSize =
            warningTextSize

        bindingDelegate.loadingTimeoutWarning.loadingTimeoutWarningTitle.textSize =
            warningTextSize

        bindingDelegate.backButton.setViewSize(backButtonSize)
        bindingDelegate.backButton.applyLayoutParams {
            setTopMarginAndStart(buttonMarginInPixel, it)
        }
    }

    private fun View.applyLayoutParams(block: (ViewGroup.MarginLayoutParams) -> Unit) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            block(it)
            // Reassigning the params is what makes the view apply the new values and request a new
            // layout.
            layoutParams = it
        }
    }

    private fun setBottomMargin(marginInPixel: Int, it: ViewGroup.MarginLayoutParams) {
        it.bottomMargin = marginInPixel
    }

    private fun setTopMarginAndHeight(
        marginInPixel: Int,
        heightInPixel: Int,
        it: ViewGroup.MarginLayoutParams
    ) {
        it.topMargin = marginInPixel
        it.height = heightInPixel
    }

    /**
     * The same value is used for both the top and the start margin.
     */
    private fun setTopMarginAndStart(margin: Int, it: ViewGroup.MarginLayoutParams) {
        it.topMargin = margin
        it.marginStart = margin
    }

    /**
     * Positive sizes are converted from dp to px; zero or negative values such as the layout
     * constants for match or wrap are passed through unchanged, so 0 stays 0 and 48 becomes 48 dp
     * in pixels. The view must already have layout params.
     */
    private fun View.setViewSize(sizeInDp: Int) {
        val sizeInPixel = if (sizeInDp > 0) {
            sizeInDp.dpToPx
        } else {
            sizeInDp
        }
        val params = layoutParams
        params.height = sizeInPixel
        params.width = sizeInPixel
        layoutParams = params
    }
}
