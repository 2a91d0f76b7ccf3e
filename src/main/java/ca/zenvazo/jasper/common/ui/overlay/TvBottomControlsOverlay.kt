package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvPanelButtonContainer
import ca.zenvazo.jasper.databinding.ViewJasperTvBottomControlsOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperTvControlOverlayViewModel

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import kotlin.jvm.JvmOverloads

/**
 * The bottom controls section of the TV player's overlay (view_jasper_player_tv_overlay): the audio,
 * text track and playback speed panel buttons, each with its tooltip, under the view ids the player
 * names them by (audioLanguagesButtonId, closedCaptionButtonId, playbackLanguagesButtonId) so it can
 * give one of them the focus.
 */
class TvBottomControlsOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewJasperTvBottomControlsOverlayBinding by lazy {
        ViewJasperTvBottomControlsOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val buttons: List<TvPanelButtonContainer>
        get() = listOf(binding.audioPanelButton, binding.textTrackPanelButton, binding.playbackSpeedPanelButton)

    fun bind(viewModel: JasperTvControlOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper, viewIdsByName: Map<String, Int>) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        bindButton(binding.audioPanelButton, viewIdsByName["audioLanguagesButtonId"], viewModel.audioTvPanelButton,
            binding.audioPanelButtonTooltip, viewModel.audioTvPanelButtonTooltip, lifecycleOwnerWrapper)
        bindButton(binding.textTrackPanelButton, viewIdsByName["closedCaptionButtonId"], viewModel.textTrackTvPanelButton,
            binding.textTrackPanelButtonTooltip, viewModel.textTrackTvPanelButtonTooltip, lifecycleOwnerWrapper)
        bindButton(binding.playbackSpeedPanelButton, viewIdsByName["playbackLanguagesButtonId"], viewModel.playbackSpeedTvPanelButton,
            binding.playbackSpeedPanelButtonTooltip, viewModel.playbackSpeedTvPanelButtonTooltip, lifecycleOwnerWrapper)
    }

    /**
     * The id of the first of the buttons that shows, or NO_ID when none does.
     */
    fun getFirstVisibleButtonId(): Int =
        buttons.firstOrNull { it.visibility == View.VISIBLE }?.id ?: View.NO_ID

    private fun bindButton(
        button: TvPanelButtonContainer,
        id: Int?,
        viewModel: JasperPanelButtonViewModel,
        tooltip: TextView,
        tooltipViewModel: LabelViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        id?.let { button.id = it }
        button.bind(viewModel, lifecycleOwnerWrapper)
        // Only the tooltip's text is bound: it shows only while its button has the focus.
        tooltipViewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) { tooltip.text = it }
        button.setTooltipView(tooltip)
    }
}
