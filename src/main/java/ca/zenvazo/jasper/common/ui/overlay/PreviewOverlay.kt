/*
 * Shows a content preview: a thumbnail, a play button, a title, a loading indicator and an error
 * panel with a retry button, all bound to one preview view model. bind attaches each child to its
 * part of the view model, then observes the overlay state and switches the visibility of the
 * loading, error and play parts for each state. On Android 12 and newer the thumbnail is blurred
 * while the error panel is showing.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.databinding.ViewJasperPreviewPlayerBinding
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayState
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PreviewOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private fun inflateBinding(
        context: Context, previewOverlay: PreviewOverlay
    ): ViewJasperPreviewPlayerBinding {
        return ViewJasperPreviewPlayerBinding.inflate(
            LayoutInflater.from(context), previewOverlay, true
        )
    }

    /**
     * Inflated into this view on first access and reused afterwards.
     */
    private val bindingDelegate by lazy { inflateBinding(context, this) }

    fun bind(
        previewViewModel: JasperPreviewOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        bindingDelegate.root.bindViewModel(previewViewModel, lifecycleOwnerWrapper)

        JasperImageViewModelBinder.bind(bindingDelegate.thumbnail, previewViewModel.backgroundImage, lifecycleOwnerWrapper)

        ImageButtonBinder.bind(bindingDelegate.playButton, previewViewModel.playButton, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(bindingDelegate.contentTitle, previewViewModel.contentTitle, lifecycleOwnerWrapper)

        // The loading overlay and the spinner share one indicator view model, so their visibility
        // comes from that binding.
        bindingDelegate.loadingOverlay.bindViewModel(previewViewModel.loadingIndicator, lifecycleOwnerWrapper)
        bindingDelegate.loadingSpinner.bindViewModel(previewViewModel.loadingIndicator, lifecycleOwnerWrapper)
        // The retry button is the only action given to the error view.
        bindingDelegate.errorInfoView.bind(
            previewViewModel.errorIcon,
            previewViewModel.errorTitle,
            previewViewModel.errorMessage,
            listOf(previewViewModel.retryButton),
            lifecycleOwnerWrapper
        )

        // Subscribed after the child bindings so that each state change adjusts views that are
        // already bound.
        previewViewModel.previewOverlayState.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyState(it)
        }
    }

    private fun applyState(newState: JasperPreviewOverlayState) {
        when (newState) {
            // The loading overlay is left alone here because its visibility is driven by the
            // loading-indicator binding.
            JasperPreviewOverlayState.LOADING -> {
                bindingDelegate.errorOverlay.isVisible = false
                bindingDelegate.playButton.isVisible = false

                applyBlur(false)
            }

            JasperPreviewOverlayState.ERROR -> {
                bindingDelegate.loadingOverlay.isVisible = false
                bindingDelegate.errorOverlay.isVisible = true
                bindingDelegate.playButton.isVisible = false

                // Blur is enabled only for the error state; the other two states clear it.
                applyBlur(true)
            }

            JasperPreviewOverlayState.READY -> {
                bindingDelegate.loadingOverlay.isVisible = false
                bindingDelegate.errorOverlay.isVisible = false
                bindingDelegate.playButton.isVisible = true

                applyBlur(false)
            }
        }
    }

    /**
     * RenderEffect requires Android 12 (API 31); on older versions the thumbnail is never blurred.
     */
    private fun applyBlur(enable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Blur radius is 4 px on both axes with edges clamped; passing null removes any effect
            // set before.
            bindingDelegate.thumbnail.setRenderEffect(
                if (enable) RenderEffect.createBlurEffect(
                    4f, 4f, Shader.TileMode.CLAMP
                ) else null
            )
        }
    }
}
