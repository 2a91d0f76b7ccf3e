/*
 * Builds one highlight list item from a video's info. The title feeds both the label and the
 * accessibility text, and the thumbnail comes from the supplied factory. The tap action is created
 * once, at construction, by the auto-play factory and wrapped with just. When that action's flow
 * is ready to play a regular video, it calls a handler that forwards the video to the highlight
 * listener.
 */
package com.evtara.media.sdk.viewmodel.highlights.item

import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.highlights.HighlightsAutoPlayActionHandler
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class VideoHighlightItemViewModelImpl(
    eventVideoInfo: EventVideoInfo.Value,
    override val cellStyle: VideoHighlightItemViewModel.CellStyle,
    videoHighlightThumbnailViewModelFactory: VideoHighlightThumbnailViewModelFactory,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    highlightListener: HighlightListener?,
    autoPlayActionFactory: AutoPlayActionFactory,
    cancellableManager: CancellableManager,
    onUserLocationPermissionRequested: Publisher<Boolean>
) : MutableListItemViewModel(), VideoHighlightItemViewModel {
    /**
     * Must be declared above the action: properties initialize in order, and the bound method
     * reference below reads this field when it is built, so the field would still be null if
     * declared later.
     */
    private val autoPlayActionHandler = HighlightsAutoPlayActionHandler(eventVideoInfo, highlightListener)

    /**
     * The true flag and the RIGHT analytics position are the same for every item of this type;
     * only the video info varies.
     */
    override var action: Publisher<ViewModelAction> = just(
        autoPlayActionFactory.createHighlightsAuthenticationAction(
            eventVideoInfo,
            playbackAuthenticationListener,
            cancellableManager,
            true,
            AnalyticsConst.AnalyticsPosition.RIGHT,
            autoPlayActionHandler::onReadyToPlayRegularVideo
        )
    )

    override val title: MutableRawValueLabelViewModel = MutableRawValueLabelViewModel(
        eventVideoInfo.title
    )

    /**
     * The thumbnail view model is built once per item from the same video info.
     */
    override val thumbnail: VideoHighlightThumbnailViewModel = videoHighlightThumbnailViewModelFactory.buildVideoInfoHighlightViewModel(eventVideoInfo)

    /**
     * The accessibility text is just the title and does not change after construction.
     */
    override var accessibilityLabel: Publisher<String> = just(eventVideoInfo.title)
}
