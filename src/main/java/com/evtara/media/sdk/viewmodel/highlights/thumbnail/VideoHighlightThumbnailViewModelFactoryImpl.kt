/*
 * Creates highlight button models by combining per-call arguments with dependencies injected once
 * into the factory. As a Koin single, one factory instance is shared by every model built through
 * the container, and with it one brand and one set of use cases.
 */
package com.evtara.media.sdk.viewmodel.highlights.thumbnail

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * Each game status model keeps the injected game status use case and calls it again later, when
 * the model's visibility and playback icon are produced.
 */
@Instrumented
@Single
class VideoHighlightThumbnailViewModelFactoryImpl(private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
                                                  private val brand: Brand,
                                                  private val autoPlayActionFactory: AutoPlayActionFactory,
                                                  private val highlightsUseCase: HighlightsUseCase) : VideoHighlightThumbnailViewModelFactory {

    override fun buildGameStatusVideoHighlight(configurationUseCase: ConfigurationUseCase,
                                               gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
                                               listener: HighlightListener?,
                                               playbackAuthenticationListener: PlaybackAuthenticationListener,
                                               cancellableManager: CancellableManager,
                                               label: String,
                                               highlightVariant: ScoreboardConfiguration.HighlightButtonVariant,
                                               highlightVariantOptimizely: Flow<ScoreboardConfiguration.HighlightButtonVariant>): GameStatusVideoHighlightViewModel {

        // Arguments are positional and follow the constructor order. The brand comes from the
        // factory, so callers cannot choose it, and every game status model built here shares it.
        // The caller's cancellation manager is handed straight to the model for its authentication
        // action.
        return GameStatusVideoHighlightViewModel(autoPlayActionFactory,
                cancellableManager,
                configurationUseCase,
                genericTeamGameStatusUseCase,
                highlightVariant,
                playbackAuthenticationListener,
                brand,
                gameStatusEvent,
                listener,
                highlightVariantOptimizely,
                label)
    }

    /**
     * The only injected dependency used here is highlightsUseCase; the other injected fields serve
     * the game status builder alone.
     */
    override fun buildVideoInfoHighlightViewModel(eventVideoInfo: EventVideoInfo.Value): VideoInfoVideoHighlightViewModel {
        return VideoInfoVideoHighlightViewModel(eventVideoInfo, highlightsUseCase)
    }

}
