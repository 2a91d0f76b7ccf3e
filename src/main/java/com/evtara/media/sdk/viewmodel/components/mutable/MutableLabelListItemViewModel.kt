/*
 * A label view model used as a list item, whose identity comes from its comparable id.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

open class MutableLabelListItemViewModel(
    override var comparableId: String
) : MutableLabelViewModel(), LabelListItemViewModel {
    // Equality is based on the comparable id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing the runtime class means a subclass instance never equals a base instance, even
        // when their ids match.
        if (other == null || javaClass != other.javaClass) return false
        other as MutableLabelListItemViewModel
        return comparableId == other.comparableId
    }

    /**
     * Hashes only the id, to stay consistent with equals. Changing comparableId while the item is
     * in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int = comparableId.hashCode()
}
