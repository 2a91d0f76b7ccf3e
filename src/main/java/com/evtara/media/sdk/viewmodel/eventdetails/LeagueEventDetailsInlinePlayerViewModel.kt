/*
 * Defines the contract for an inline video player view model on league event details. It exposes
 * reactive state and metadata streams for the UI, plus callbacks that the player view calls.
 */
package com.evtara.media.sdk.viewmodel.eventdetails

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.components.InlinePlayerMetaData
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightSelectableListViewModel
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface LeagueEventDetailsInlinePlayerViewModel : ViewModel {

   val highlightSelectableList: HorizontalHighlightSelectableListViewModel

   /**
    * These are mutable publishers, so code holding this interface can push state changes as well
    * as observe them.
    */
   val isDismissed: MutablePublisher<Boolean>
   val isFullscreen: MutablePublisher<Boolean>
   val isCasting: MutablePublisher<Boolean>
   val thumbnail: ImageViewModel

   /**
    * The parameter is nullable, so implementations must handle the case where there is no current
    * item.
    */
   fun onPlayerItemChanged(currentPlayerItem: VideoViewData?)
   fun onReady()
   val videoPlayer: ViewModel

   val currentVideoMetaData: Publisher<InlinePlayerMetaData>
   fun setPictureInPicture(isInPictureInPictureMode: Boolean)

   val mostRecentlySelectedHighlightIndex: Publisher<Int>
   val queuedVideosMetadata: Publisher<List<InlinePlayerMetaData>>

   val thumbnailIcon: ImageViewModel
}
