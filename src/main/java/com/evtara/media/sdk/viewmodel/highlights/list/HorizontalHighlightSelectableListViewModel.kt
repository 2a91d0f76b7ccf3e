/*
 * Declares the contract for a horizontal row of selectable video highlights: the item list, two
 * Int subjects for the most recently selected highlight and the playing highlight index, and a
 * blurred background thumbnail image.
 */
package com.evtara.media.sdk.viewmodel.highlights.list

import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightSelectableItemViewModel
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

interface HorizontalHighlightSelectableListViewModel : ListItemViewModel {

    val list: ListViewModel<VideoHighlightSelectableItemViewModel>

    val mostRecentlySelectedHighlight: BehaviorSubject<Int>

    val playingHighlightIndex: BehaviorSubject<Int>

    val blurredBackgroundThumbnail: ImageViewModel
}
