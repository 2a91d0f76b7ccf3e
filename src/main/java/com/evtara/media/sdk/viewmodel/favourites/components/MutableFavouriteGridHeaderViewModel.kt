/*
 * Provides a header item for the favourites grid that shows a fixed title string. The same string
 * doubles as its comparableId, so headers with equal text share an id.
 */
package com.evtara.media.sdk.viewmodel.favourites.components

import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel

class MutableFavouriteGridHeaderViewModel(private val titleStr: String) : MutableListItemViewModel(), FavouriteGridHeaderViewModel {

    /**
     * The text is wrapped once with just, so the header's label never changes after construction.
     */
    override val title: MutableLabelViewModel = label {
        text = just(titleStr)
    }
    override var comparableId: String = titleStr

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is MutableFavouriteGridHeaderViewModel) return false
        if (title != other.title) return false
        return true
    }
}
