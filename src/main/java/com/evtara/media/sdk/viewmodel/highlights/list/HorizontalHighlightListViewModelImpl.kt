/*
 * Builds a horizontal row of video highlights from a list of event video infos. At construction
 * the row decides whether its inner list is hidden, using the optional highlight button variant
 * flow or, without one, a fixed check. It then creates one item view model per info, each handed
 * the same factory, listeners and cancellable manager. Content equality compares only the style,
 * the default background color and the infos.
 */
package com.evtara.media.sdk.viewmodel.highlights.list

import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModel
import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModelImpl
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

/**
 * singlePlayerSport defaults to null, which every check here treats like false; the thumbnail
 * factory, listeners, auto-play factory, cancellable manager and location permission publisher are
 * only forwarded to each item view model.
 */
internal class HorizontalHighlightListViewModelImpl(
    comparableId: String,
    private val eventVideoInfos: List<EventVideoInfo.Value>,
    private val defaultBackgroundColor: Color,
    override val cellStyle: VideoHighlightItemViewModel.CellStyle,
    videoHighlightThumbnailViewModelFactory: VideoHighlightThumbnailViewModelFactory,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    highlightListener: HighlightListener?,
    autoPlayActionFactory: AutoPlayActionFactory,
    cancellableManager: CancellableManager,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    highLightVariant: Flow<ScoreboardConfiguration.HighlightButtonVariant>?,
    singlePlayerSport: Boolean? = null
) : MutableListItemViewModel(), HorizontalHighlightListViewModel {

    override var comparableId: String = comparableId
    /**
     * The background is one constant state selector built from the default color; nothing in this
     * class replaces it later.
     */
    override var backgroundColor: Publisher<StateSelector<Color>> = just(StateSelector(defaultBackgroundColor))

    // Hide the highlight list row when there are no highlights, or when not on variant B and not a single player sport
    private val buttonVisibility = highLightVariant?.map {
        // Each emitted variant gives the list's hidden value: with two infos, variant B shows the
        // list, and any other variant hides it unless singlePlayerSport is true; with no infos it
        // is hidden for every variant. When the variant flow is null, one fixed value is emitted
        // instead: singlePlayerSport true hides the list only when there are no infos, while null
        // or false hides it only when there are infos, so two infos with null give true.
        eventVideoInfos.isEmpty() || (it != ScoreboardConfiguration.HighlightButtonVariant.B && singlePlayerSport != true)
    } ?: flowOf(singlePlayerSport == true && eventVideoInfos.isEmpty() || singlePlayerSport != true && eventVideoInfos.isNotEmpty() )
    override val list: ListViewModel<VideoHighlightItemViewModel> = list {
        // The Flow is turned into a Publisher for the list's hidden property; buttonVisibility is
        // declared above this property, so it is already initialized when this block runs during
        // construction.
        hidden = buttonVisibility.asPublisher()
        populateList(
            videoHighlightThumbnailViewModelFactory,
            playbackAuthenticationListener,
            highlightListener,
            autoPlayActionFactory,
            cancellableManager,
            onUserLocationPermissionRequested
        )
    }

    private fun MutableListViewModel<VideoHighlightItemViewModel>.populateList(
        videoHighlightThumbnailViewModelFactory: VideoHighlightThumbnailViewModelFactory,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        highlightListener: HighlightListener?,
        autoPlayActionFactory: AutoPlayActionFactory,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
    ) {
        // Elements are set once as a single-value publisher holding one item view model per info,
        // in the infos' order, all using this row's cell style; an empty info list yields an empty
        // element list.
        elements = just(
            eventVideoInfos.map {
                VideoHighlightItemViewModelImpl(
                    eventVideoInfo = it,
                    cellStyle = cellStyle,
                    videoHighlightThumbnailViewModelFactory = videoHighlightThumbnailViewModelFactory,
                    playbackAuthenticationListener = playbackAuthenticationListener,
                    highlightListener = highlightListener,
                    autoPlayActionFactory = autoPlayActionFactory,
                    cancellableManager = cancellableManager,
                    onUserLocationPermissionRequested = onUserLocationPermissionRequested
                )
            }
        )
    }

    /**
     * Two rows count as the same content only when both are this class and match in cell style,
     * default background color and the infos list compared element by element; comparableId,
     * singlePlayerSport, the variant flow and the listeners are not compared.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return when {
            this === other -> true
            other !is HorizontalHighlightListViewModelImpl -> false
            cellStyle != other.cellStyle -> false
            defaultBackgroundColor != other.defaultBackgroundColor -> false
            eventVideoInfos != other.eventVideoInfos -> false
            else -> true
        }
    }
}
