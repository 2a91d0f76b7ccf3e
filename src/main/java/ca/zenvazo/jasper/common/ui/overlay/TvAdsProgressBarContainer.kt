/*
 * Hosts the TV progress bar layout of the ad overlay and mirrors the container's own focus onto
 * the play/pause button's focus state. bind passes the ad overlay view model and lifecycle owner
 * to the data-binding layout, so its expressions update within that lifecycle. The layout is
 * inflated on first access to binding, which happens in bind or on the first focus change.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.databinding.ViewJasperPlayerAdOverlayProgressBarTvBinding
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekbarFocusState
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class TvAdsProgressBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewJasperPlayerAdOverlayProgressBarTvBinding by lazy {
        ViewJasperPlayerAdOverlayProgressBarTvBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    init {
        // Gaining focus sets the play/pause button's state to PLAY_PAUSE_BUTTON, and losing focus
        // sets it to NOT_FOCUSED.
        onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                binding.playPauseButton.updateFocusState(
                    if (hasFocus) JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON else JasperTvSeekbarFocusState.NOT_FOCUSED
                )
            }
    }

    fun bind(
        adOverlayViewModel: JasperPlayerAdOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        binding.setVariable(BR.viewModel, adOverlayViewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        // Without a lifecycle owner, the layout's bound expressions would not follow updates from
        // the view model.
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
    }
}
