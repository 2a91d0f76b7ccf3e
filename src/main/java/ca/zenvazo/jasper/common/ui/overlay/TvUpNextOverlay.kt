package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvUpNextBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * The TV player's up-next overlay over the end of a content: the next content's title, subtitle and
 * thumbnail, with play and reject buttons. It fades in and out as the view model's hidden says, the
 * focus going to the play button when it shows; Back goes to the view model's remote action.
 */
class TvUpNextOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    private val binding = ViewJasperTvUpNextBinding.inflate(LayoutInflater.from(context), this, true)

    private var viewModel: JasperUpNextOverlayViewModel? = null

    fun bind(
        viewModel: JasperUpNextOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long,
    ) {
        this.viewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        LabelViewModelBinder.bind(binding.tvUpNextTitle, viewModel.upNextTitleLabel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.tvUpNextContentTitle, viewModel.contentTitleLabel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.tvUpNextContentSubtitle, viewModel.contentSubtitleLabel, lifecycleOwnerWrapper)
        JasperImageViewModelBinder.bind(binding.tvUpNextThumbnail, viewModel.thumbnailImage, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.tvUpNextPlayButton, viewModel.playButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.tvUpNextRejectButton, viewModel.tvRejectButton, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.tvUpNextRejectButtonTooltip, viewModel.tvRejectButtonTooltip, lifecycleOwnerWrapper)

        viewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            fade(fadeDurationInMs, if (hidden) 0F else 1F)
            if (!hidden) binding.tvUpNextPlayButton.requestFocus()
        }
    }

    /**
     * Only Back goes to the view model, and only once one is bound; other keys are left to the
     * caller.
     */
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        val remoteAction = viewModel?.remoteAction ?: return false
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_BACK -> remoteAction.execute(JasperTvGenericRemoteAction.BACK)
            else -> false
        }
    }
}
