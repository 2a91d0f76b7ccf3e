/*
 * Describes a selectable highlight cell with a thumbnail image, a label tied to that thumbnail, a
 * play icon and a title.
 */
package com.evtara.media.sdk.viewmodel.highlights.item

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface VideoHighlightSelectableItemViewModel : ListItemViewModel {
    val thumbnail: ImageViewModel
    val thumbnailLabel: LabelViewModel
    val playIcon: ImageViewModel
    val title: LabelViewModel
}
