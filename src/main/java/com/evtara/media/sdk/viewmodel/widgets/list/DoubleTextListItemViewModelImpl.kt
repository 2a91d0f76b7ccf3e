/*
 * Wraps two strings as labels for a list row, with an alternating colour flag and an identity
 * built from the row's content and position.
 */
package com.evtara.media.sdk.viewmodel.widgets.list

import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel

class DoubleTextListItemViewModelImpl(
        text1: String,
        text2: String,
        index: Int
) : MutableListItemViewModel(), DoubleTextListItemViewModel {

    override val text1: LabelViewModel = MutableRawValueLabelViewModel(text1)

    override val text2: LabelViewModel = MutableRawValueLabelViewModel(text2)

    /**
     * Odd indices are dark, so index 1 is dark and index 0 is light.
     */
    override val isDarkColor: Boolean = index % 2 == 1

    /**
     * Appending the index keeps rows with the same texts distinct, so "Jan 3", "Goal" and 2 give
     * "Jan 3Goal2".
     */
    override var comparableId: String = text1 + text2 + index
}
