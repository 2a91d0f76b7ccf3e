/*
 * Builds one highlight thumbnail button from a single event video's info. The thumbnail loads from
 * the video's thumbnail URL, with a brand fallback placeholder. The playback icon follows a
 * publisher from the highlights use case, so it can change after construction. Both image view
 * models are set once in the init block, while hidden starts as a constant false publisher and,
 * being a var, can be replaced later.
 */
package com.evtara.media.sdk.viewmodel.highlights.thumbnail

import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class VideoInfoVideoHighlightViewModel(
    eventVideoInfo: EventVideoInfo.Value,
    highlightsUseCase: HighlightsUseCase
) : MutableButtonViewModel(), VideoHighlightThumbnailViewModel {

    override val thumbnail: MutableRawValueImageViewModel
    override val playbackIcon: MutableImageViewModel
    override var hidden: Publisher<Boolean> = false.just()

    init {
        thumbnail = MutableRawValueImageViewModel(
            rawUrl = eventVideoInfo.thumbnailUrl,
            rawPlaceholder = ZenvaZoImageResources.BRAND_FALLBACK_THUMBNAIL
        )
        // Each Boolean from userShouldAuthenticate is mapped to an icon, so a later change in that
        // publisher swaps the icon without rebuilding the view model.
        playbackIcon = imageResource(
            highlightsUseCase.userShouldAuthenticate(eventVideoInfo).map { shouldAuthenticate ->
                selectPlaybackIcon(shouldAuthenticate)
            }
        )
    }

    companion object {
        /**
         * True selects the lock icon and false selects the play icon.
         */
        private fun selectPlaybackIcon(shouldAuthenticate: Boolean): TrikotImageResource =
            if (shouldAuthenticate) {
                ZenvaZoImageResources.VIDEO_LOCK_ICON
            } else {
                ZenvaZoImageResources.VIDEO_PLAY_ICON
            }
    }
}
