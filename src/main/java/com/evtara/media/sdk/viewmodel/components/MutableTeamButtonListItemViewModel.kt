/*
 * A list-item button view model that shows an image built from a URL and judges content equality
 * by that URL alone.
 */
package com.evtara.media.sdk.viewmodel.components

import com.evtara.media.sdk.viewmodel.components.mutable.MutableButtonListItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel

class MutableTeamButtonListItemViewModel(val imageUrl: String, override var comparableId: String) : MutableButtonListItemViewModel(comparableId), TeamButtonListItemViewModel {

    override val image: MutableImageViewModel = remoteImage(imageUrl)

    /**
     * Returns true for the same instance and false for any other type. Otherwise it compares only
     * imageUrl, so two items with different comparableId values but the same URL count as having
     * the same content.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is MutableTeamButtonListItemViewModel) return false
        if (imageUrl != other.imageUrl) return false
        return true
    }

}
