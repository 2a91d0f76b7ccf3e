/*
 * Declares how highlight button models are created, either from a team game status or from event
 * video info.
 */
package com.evtara.media.sdk.viewmodel.highlights.thumbnail

import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface VideoHighlightThumbnailViewModelFactory {

    /**
     * Callers pass what varies per screen: the configuration, listeners, cancellation manager,
     * label, the variant this button stands for and the flow of variants. Any other dependencies
     * come from the implementation.
     */
    fun buildGameStatusVideoHighlight(
            configurationUseCase: ConfigurationUseCase,
            gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
            listener: HighlightListener?,
            playbackAuthenticationListener: PlaybackAuthenticationListener,
            cancellableManager: CancellableManager,
            label: String,
            highlightVariant: ScoreboardConfiguration.HighlightButtonVariant,
            highlightVariantOptimizely: Flow<ScoreboardConfiguration.HighlightButtonVariant>
    ): GameStatusVideoHighlightViewModel

    /**
     * Takes only the video info; any further dependencies come from the implementation.
     */
    fun buildVideoInfoHighlightViewModel(eventVideoInfo: EventVideoInfo.Value): VideoInfoVideoHighlightViewModel

}
