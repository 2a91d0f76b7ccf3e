/*
 * Supplies a placeholder highlight row that is always hidden: the row's hidden stream emits only
 * true, the inner list is given no elements, and the cell style is fixed to REGULAR, while it
 * still satisfies the same interface as the populated row.
 */
package com.evtara.media.sdk.viewmodel.highlights.list

import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import org.reactivestreams.Publisher

internal class HiddenHorizontalHighlightListViewModel : MutableListItemViewModel(), HorizontalHighlightListViewModel {

    override var hidden: Publisher<Boolean> = just(true)

    override val list: ListViewModel<VideoHighlightItemViewModel> = list { setupList() }

    override val cellStyle: VideoHighlightItemViewModel.CellStyle = VideoHighlightItemViewModel.CellStyle.REGULAR

    private fun MutableListViewModel<VideoHighlightItemViewModel>.setupList() {
        // Inside this extension, hidden targets the inner list rather than the row, so the list is
        // hidden as well as its row.
        hidden = just(true)
    }
}
