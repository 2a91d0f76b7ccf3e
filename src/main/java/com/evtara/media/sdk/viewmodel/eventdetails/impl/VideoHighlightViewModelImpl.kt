/*
 * Builds the view model for one event video highlight list item from a fixed EventVideoInfo value.
 * Title, description, thumbnail and id are read once at construction. The playback icon is the
 * only reactive part: it follows the highlights use case's answer on whether the user must
 * authenticate. Both immersive logo slots start hidden.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.impl

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.helper.viewmodel.sizeParametersRemoteImageFlowProvider
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.labelHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * Abstract, so a concrete subclass must supply whatever VideoHighlightViewModel members are not
 * implemented here.
 */
@Instrumented
abstract class VideoHighlightViewModelImpl(
    eventVideoInfo: EventVideoInfo.Value,
    private val highlightsUseCase: HighlightsUseCase
) : MutableListItemViewModel(),
    VideoHighlightViewModel {
    companion object {
        /**
         * Maps each Boolean that userShouldAuthenticate emits for the item's video info to an
         * icon. True gives the lock icon and false gives the play icon, so the icon changes
         * whenever a new value is published.
         */
        private fun playbackIconPublisher(
            impl: VideoHighlightViewModelImpl,
            width: ImageWidth,
            height: ImageHeight
        ): Publisher<ImageFlow> = impl.highlightsUseCase.userShouldAuthenticate(
            impl.videoInfo
        ).map {
            if (it) {
                SimpleImageFlow(ZenvaZoImageResources.VIDEO_LOCK_ICON)
            } else {
                SimpleImageFlow(ZenvaZoImageResources.VIDEO_PLAY_ICON)
            }
        }
    }

    /**
     * Kept as a property so the companion function can reach the video info through the instance
     * after construction.
     */
    private val videoInfo = eventVideoInfo
    /**
     * The lambda receives the requested width and height and passes them with this instance to
     * playbackIconPublisher.
     */
    override val playbackIcon: ImageViewModel = MutableImageViewModel { width, height ->
        playbackIconPublisher(this, width, height)
    }

    /**
     * just wraps the fixed title in a single-value publisher, so the label never updates after
     * construction.
     */
    override val title = labelHiddenWhenEmpty(just(eventVideoInfo.title))
    /**
     * orDefault supplies a value when the description is null before it is wrapped.
     */
    override val description = labelHiddenWhenEmpty(just(eventVideoInfo.description.orDefault()))

    /**
     * Loads the thumbnail from the video's URL, with the brand fallback thumbnail as the
     * alternative image resource.
     */
    override val thumbnail: ImageViewModel = remoteImage(
        sizeParametersRemoteImageFlowProvider(
            eventVideoInfo.thumbnailUrl,
            ZenvaZoImageResources.BRAND_FALLBACK_THUMBNAIL
        )
    )

    /**
     * Created with rawHidden set to true, so neither this slot nor the label below shows anything
     * unless something changes it.
     */
    override val immersiveLogo: ImageViewModel = MutableRawValueImageViewModel(rawHidden = true)

    override val immersiveLogoLabel: LabelViewModel = MutableRawValueLabelViewModel(rawHidden = true)

    /**
     * Starts as the video id but is a var, so it can be reassigned after construction.
     */
    override var comparableId: String = eventVideoInfo.id
}
