/*
 * Extends the seek bar tooltip for TV by adding fast-forward and rewind icons whose visibility
 * tracks the forwarding and rewinding streams. All other inputs pass straight to
 * SeekBarTooltipViewModelImpl.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarTooltipViewModel
import ca.zenvazo.jasper.webvtt.JasperTrickPlayCue
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher
import kotlin.time.Duration

/**
 * isForwarding and isRewinding are the only constructor inputs not handed to the parent. They are
 * used only in init to drive the icons.
 */
@Instrumented
internal class TvSeekBarTooltipViewModelImpl(
    currentPlaybackTime: Publisher<Duration>,
    currentScrubbingTime: Publisher<Duration>,
    trickPlayCues: Publisher<List<JasperTrickPlayCue>>,
    isUserScrubbing: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    currentTimeLabel: LabelViewModel,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    platformInformation: JasperPlatformInformation?,
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
    isForwarding: Publisher<Boolean>,
    isRewinding: Publisher<Boolean>
) : SeekBarTooltipViewModelImpl(
    currentPlaybackTime,
    currentScrubbingTime,
    trickPlayCues,
    isUserScrubbing,
    isCasting,
    currentTimeLabel,
    currentlyOpenedPanel,
    platformInformation,
    trickPlayConfiguration
),
    JasperTvSeekBarTooltipViewModel {

    /**
     * Built from fixed TV image resources; after construction, only their hidden state changes.
     */
    override val fastForwardIcon: MutableImageViewModel = image(JasperImageResource.TV_FAST_FORWARD_ICON)
    override val rewindIcon: MutableImageViewModel = image(JasperImageResource.TV_REWIND_ICON)

    init {
        // hidden is bound to the inverted stream, so each icon shows while its flag emits true and
        // hides on false, updating with every emission rather than being set once.
        fastForwardIcon.apply {
            hidden = isForwarding.reverse()
        }
        rewindIcon.apply {
            hidden = isRewinding.reverse()
        }
    }
}
