/*
 * Describes a highlight list cell: a thumbnail view model, a title label, and a cell style with
 * two values, REGULAR or COMPACT.
 */
package com.evtara.media.sdk.viewmodel.highlights.item

import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface VideoHighlightItemViewModel : ListItemViewModel {
    val thumbnail: VideoHighlightThumbnailViewModel
    val title: LabelViewModel
    val cellStyle: CellStyle

    enum class CellStyle {
        REGULAR,
        COMPACT
    }
}
