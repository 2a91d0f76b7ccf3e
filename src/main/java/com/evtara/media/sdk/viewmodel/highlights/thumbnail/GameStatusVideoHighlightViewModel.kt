/*
 * Builds the highlight button shown with a team game status, along with its playback icon and
 * thumbnail. At construction it picks one highlight of the brand and ties a tap to an
 * authentication action from the auto-play factory. It also derives one visibility flow that hides
 * the button and both images together. The icon is resolved later through the companion, which
 * asks the game status use case whether playing needs authentication. A missing highlight still
 * yields a model, with no action and a lock icon.
 */
package com.evtara.media.sdk.viewmodel.highlights.thumbnail

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardImageViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.highlights.HighlightsAutoPlayActionHandler
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

/**
 * The constructor is internal, so code outside the module gets instances through
 * VideoHighlightThumbnailViewModelFactory.
 */
@Instrumented
class GameStatusVideoHighlightViewModel internal constructor(
        private val autoPlayActionFactory: AutoPlayActionFactory,
        private val cancellableManager: CancellableManager,
        private val configurationUseCase: ConfigurationUseCase,
        internal val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
        internal val highlightVariant: ScoreboardConfiguration.HighlightButtonVariant,
        private val playbackAuthenticationListener: PlaybackAuthenticationListener,
        brand: Brand,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        highlightListener: HighlightListener?,
        highlightVariantOptimizely: Flow<ScoreboardConfiguration.HighlightButtonVariant>,
        label: String
) : MutableButtonViewModel(), VideoHighlightThumbnailViewModel {

    // Prefers a game highlight over any other highlight of the brand
    private val highlight = gameStatusEvent.highlights[brand]
            ?.maxByOrNull { if (it.isGameHighlight(configurationUseCase.currentConfiguration)) 1 else 0 }

    /**
     * Built from the possibly null highlight before action is initialized, because action passes
     * this handler's method reference and property initializers run top to bottom.
     */
    private val autoPlayActionHandler = HighlightsAutoPlayActionHandler(highlight, highlightListener)

    /**
     * Emits true, meaning hidden, when the use case rules out the button for this event and brand,
     * or when the emitted variant differs from the one this model was built for; e.g. a model
     * built for variant A is hidden when B is emitted. The use case is called again on each
     * emission.
     */
    private val highlightVariantFlow = highlightVariantOptimizely.map {
        !genericTeamGameStatusUseCase.shouldShowHighlightButton(
                gameStatusEvent,
                brand
        ) ||
                it != highlightVariant
    }

    override var text = just(label.uppercase())
    /**
     * With no highlight the button gets ViewModelAction.none, so a tap does nothing; otherwise one
     * authentication action is created up front, reporting the RIGHT analytics position.
     */
    override var action = highlight?.let {
        just(
                autoPlayActionFactory.createHighlightsAuthenticationAction(
                        it,
                        playbackAuthenticationListener,
                        cancellableManager,
                        true,
                        AnalyticsConst.AnalyticsPosition.RIGHT,
                        autoPlayActionHandler::onReadyToPlayRegularVideo
                )
        )
    } ?: just(ViewModelAction.none)
    /**
     * Each asPublisher call wraps the same flow separately, so every subscriber to the button or
     * to either image collects it on its own.
     */
    override var hidden = highlightVariantFlow.asPublisher()
    /**
     * The lambda receives the requested size and hands this view model to the companion builder,
     * which ignores the size.
     */
    override val playbackIcon: ImageViewModel = MutableScoreboardImageViewModel { width, height ->
        buildPlaybackIcon(this, width, height)
    }.apply {
        hidden = highlightVariantFlow.asPublisher()
    }
    override val thumbnail: ImageViewModel = MutableScoreboardImageViewModel { width, height ->
        buildThumbnail(this, width, height)
    }.apply {
        hidden = highlightVariantFlow.asPublisher()
    }

    companion object {
        /**
         * Without a highlight the icon is a fixed lock; otherwise it follows the use case's
         * authentication publisher and changes image whenever that publisher emits.
         */
        private fun buildPlaybackIcon(
                model: GameStatusVideoHighlightViewModel,
                @Suppress("UNUSED_PARAMETER") width: ImageWidth,
                @Suppress("UNUSED_PARAMETER") height: ImageHeight
        ): Publisher<ImageFlow> {
            return if (model.highlight == null) {
                just(SimpleImageFlow(ZenvaZoImageResources.VIDEO_LOCK_ICON))
            } else {
                model.genericTeamGameStatusUseCase.userShouldAuthenticateForHighlights(model.highlight)
                        .map(::lockOrPlayIcon)
            }
        }

        private fun lockOrPlayIcon(lock: Boolean): ImageFlow =
                SimpleImageFlow(if (lock) ZenvaZoImageResources.VIDEO_LOCK_ICON else ZenvaZoImageResources.VIDEO_PLAY_ICON)

        /**
         * Ignores the size and emits once, pairing the highlight's thumbnail URL, run through
         * orDefault when the highlight or URL is null, with a bundled brand resource in one
         * SimpleImageFlow.
         */
        private fun buildThumbnail(
                model: GameStatusVideoHighlightViewModel,
                @Suppress("UNUSED_PARAMETER") width: ImageWidth,
                @Suppress("UNUSED_PARAMETER") height: ImageHeight
        ): Publisher<ImageFlow> {
            val thumbnailUrl = model.highlight?.thumbnailUrl.orDefault()
            val localFallbackResource = ZenvaZoImageResources.BRAND_FALLBACK_THUMBNAIL
            return just(SimpleImageFlow(imageResource = localFallbackResource, url = thumbnailUrl))
        }

    }

}
