/*
 * Builds a highlight carousel item whose thumbnail text, icon visibility and accessibility text
 * follow three live flags: whether this item is selected, whether it is next, and whether a video
 * is playing. Each derived property combines those publishers on its own. All the status text
 * comes from statusLabel, so the thumbnail text and the accessibility text agree. The play icon
 * turns into a lock when the use case reports that the user must authenticate. Tapping runs the
 * action the caller supplies.
 */
package com.evtara.media.sdk.viewmodel.highlights.item

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class VideoHighlightSelectableItemViewModelImpl(
    eventVideoInfo: EventVideoInfo.Value,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    onClickAction: ViewModelAction,
    isVideoPlaying: Publisher<Boolean>,
    isSelectedVideo: Publisher<Boolean>,
    isNextVideo: Publisher<Boolean>,
    i18N: I18N
) : MutableListItemViewModel(), VideoHighlightSelectableItemViewModel {

    private val i18n = i18N

    /**
     * The caller's click action is emitted unchanged; the item adds no tap behavior of its own.
     */
    override var action: Publisher<ViewModelAction> = just(onClickAction)

    override val title: MutableRawValueLabelViewModel = MutableRawValueLabelViewModel(
        eventVideoInfo.title
    )

    override val thumbnail: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = eventVideoInfo.thumbnailUrl,
        rawPlaceholder = ZenvaZoImageResources.BRAND_FALLBACK_THUMBNAIL
    )

    /**
     * The icon image depends on the requested size only because the factory lambda receives it;
     * the choice between images comes from buildPlayIcon.
     */
    override val playIcon: MutableImageViewModel = MutableImageViewModel { width, height ->
        buildPlayIcon(genericTeamGameStatusUseCase, eventVideoInfo, width, height)
    }.apply {
        // The icon is hidden only while the item is both selected and playing; selected=true with
        // playing=false keeps it visible.
        hidden = isSelectedVideo.safeCombine(isVideoPlaying).map { it.first && it.second }
    }

    /**
     * Hidden is true whenever statusLabel returns an empty string, for example whenever nothing is
     * playing.
     */
    override val thumbnailLabel: MutableRawValueLabelViewModel = MutableRawValueLabelViewModel(
        text = isSelectedVideo.safeCombine(isNextVideo, isVideoPlaying).map { statusLabel(it.first, it.second, it.third) },
        hidden = isSelectedVideo.safeCombine(isNextVideo, isVideoPlaying).map { statusLabel(it.first, it.second, it.third) }.map { it.isEmpty() }
    )

    /**
     * The helper receives this instance so that it can reach the i18n lookup through statusLabel.
     */
    override var accessibilityLabel: Publisher<String> = isSelectedVideo.safeCombine(isNextVideo, isVideoPlaying)
        .map { buildAccessibilityLabel(this, eventVideoInfo, it) }

    // Label shown over the thumbnail while a video plays: current item, next item, or nothing.
    private fun statusLabel(
        isSelected: Boolean,
        isNext: Boolean,
        isPlaying: Boolean
    ) = when {
        // Order matters: an item flagged both selected and next while playing gets the
        // current-item label.
        isSelected && isPlaying -> i18n[KWordTranslation.HIGHLIGHT_CAROUSEL_CURRENT_ITEM_THUMBNAIL_LABEL]
        isNext && isPlaying -> i18n[KWordTranslation.HIGHLIGHT_CAROUSEL_NEXT_ITEM_THUMBNAIL_LABEL]
        else -> null
    }.orEmpty()

    companion object {

        private fun buildAccessibilityLabel(
            item: VideoHighlightSelectableItemViewModelImpl,
            eventVideoInfo: EventVideoInfo.Value,
            nextSelectedAndPlaying: Triple<Boolean, Boolean, Boolean>
        ): String {
            val statusLabel = item.statusLabel(
                isSelected = nextSelectedAndPlaying.first,
                isNext = nextSelectedAndPlaying.second,
                isPlaying = nextSelectedAndPlaying.third
            )

            // With selected=false, next=true and playing=true, the result is the next-item label
            // followed directly by the title, with no separator. When nothing is playing, the
            // result is the title alone.
            val position = if (nextSelectedAndPlaying.first || nextSelectedAndPlaying.second) statusLabel else null
            return "${position.orEmpty()}${eventVideoInfo.title}"
        }

        // Each authentication answer from the use case is mapped to an image, so the icon switches
        // between lock and play whenever that answer changes.
        private fun buildPlayIcon(
            genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
            eventVideoInfo: EventVideoInfo.Value,
            width: ImageWidth,
            height: ImageHeight
        ): Publisher<ImageFlow> =
            genericTeamGameStatusUseCase.userShouldAuthenticateForHighlights(eventVideoInfo).map {
                SimpleImageFlow(
                    if (it) ZenvaZoImageResources.VIDEO_LOCK_ICON else ZenvaZoImageResources.VIDEO_PLAY_ICON
                )
            }
    }
}
