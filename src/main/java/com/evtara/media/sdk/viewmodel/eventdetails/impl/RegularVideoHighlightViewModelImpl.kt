/*
 * Builds the highlight item for a regular, non-immersive video. Its action publisher emits exactly
 * one action, created up front by autoPlayActionFactory. When the factory's action runs its
 * completion block, it asks highlightListener to play this video by its id string and live flag.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.impl

import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class RegularVideoHighlightViewModelImpl(
    private val highlightListener: HighlightListener,
    private val eventVideoInfo: EventVideoInfo.Value,
    highlightsUseCase: HighlightsUseCase,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    cancellableManager: CancellableManager,
    autoPlayActionFactory: AutoPlayActionFactory
) : VideoHighlightViewModelImpl(eventVideoInfo, highlightsUseCase) {

    /**
     * The action is created once, when the object is constructed. The trailing lambda runs only if
     * the factory's authentication action invokes it, and it converts videoId with toString before
     * handing it to the listener.
     */
    override var action: Publisher<ViewModelAction> = just(
        autoPlayActionFactory.createRegularHighlightsAuthenticationAction(
            eventVideoInfo,
            playbackAuthenticationListener,
            cancellableManager,
            false,
            null
        ) { highlightListener.playRegularVideoHighlight(eventVideoInfo.videoId.toString(), eventVideoInfo.live) }
    )
}
