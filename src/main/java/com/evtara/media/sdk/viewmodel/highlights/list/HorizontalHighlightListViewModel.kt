/*
 * Declares the contract for a horizontal row of video highlights: a list of highlight item view
 * models plus the cell style the row uses.
 */
package com.evtara.media.sdk.viewmodel.highlights.list

import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

interface HorizontalHighlightListViewModel : ListItemViewModel {

    val list: ListViewModel<VideoHighlightItemViewModel>

    val cellStyle: VideoHighlightItemViewModel.CellStyle
}
