/*
 * Shows ad-break information over the player: the overall container, a learn-more button, an ad
 * counter with its separator, remaining-time labels and a skip button. bind observes streams from
 * the overlay component's ad view model with the given lifecycle owner and hands the labels and
 * buttons to the library binders. onMeasure separately swaps between the long and short
 * remaining-time labels based on the measured width.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.pxToDp
import ca.zenvazo.jasper.databinding.ViewJasperPlayerAdBreakInfoBinding
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayComponent
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AdInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated on first access and attached to this view, so the child views exist from their
     * first use in bind or onMeasure.
     */
    internal val binding by lazy {
        inflateBinding(context, this)
    }

    fun bind(
        overlayComponent: JasperControlOverlayComponent,
        overlayFadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        val adViewModel = overlayComponent.adViewModel
        // Pairs the latest playing-ad flag with the container-hidden flag, so the view updates
        // whenever either one changes.
        overlayComponent.isPlayingAd.safeCombine(adViewModel.adInformationContainerHidden)
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { (isVisible, isHidden) ->
                applyContainerVisibility(isVisible, isHidden)
            }
        // distinctUntilChanged keeps a repeated value from starting the same fade again.
        adViewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            applyLearnMoreFade(overlayFadeDurationInMs, hidden)
        }
        adViewModel.adCounterLabel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            applySeparatorVisibility(hidden)
        }

        LabelViewModelBinder.bind(binding.playerAdCounter, adViewModel.adCounterLabel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.playerAdRemainingTimeShort, adViewModel.adRemainingTimeLabelShort, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.playerAdRemainingTime, adViewModel.adRemainingTimeLabel, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.playerAdLearnMore, adViewModel.adLearnMoreButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.adSkipButton, adViewModel.skipButton, lifecycleOwnerWrapper)
    }

    private fun applyContainerVisibility(isVisible: Boolean, isHidden: Boolean) {
        // Only a playing ad whose container isn't hidden is shown. (true, false) gives VISIBLE,
        // while (true, true) or (false, any) gives GONE.
        visibility = if (isVisible && !isHidden) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun applyLearnMoreFade(durationInMs: Long, hidden: Boolean) {
        // Fades the button background toward 0 when hidden and toward 1 otherwise, over the given
        // duration. The text gets a black shadow while hidden and a transparent one while shown.
        binding.playerAdLearnMore.background.fade(durationInMs, when (hidden) {
            true -> 0.0F
            else -> 1.0F
        })
        binding.playerAdLearnMore.setShadowLayer(6.0F, 2.0F, 2.0F, if (hidden) Color.BLACK else Color.TRANSPARENT)
    }

    private fun applySeparatorVisibility(hidden: Boolean) {
        binding.playerAdCountdownSeparator.visibility = when (hidden) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // A width under 760 after pxToDp shows the short label and hides the long one. For
        // example, 700 gives the short label and 800 the long one.
        val isSmall = this.measuredWidth.pxToDp < 760
        binding.playerAdRemainingTime.visibility = if (isSmall) View.GONE else View.VISIBLE
        binding.playerAdRemainingTimeShort.visibility = if (isSmall) View.VISIBLE else View.GONE
        // The view is measured again so that the changed label visibility counts in its final
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        private fun inflateBinding(context: Context, binder: AdInfoView): ViewJasperPlayerAdBreakInfoBinding =
            ViewJasperPlayerAdBreakInfoBinding.inflate(LayoutInflater.from(context), binder, true)
    }

}
