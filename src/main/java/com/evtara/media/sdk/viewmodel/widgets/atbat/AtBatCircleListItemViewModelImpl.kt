/*
 * Implements the circle item: the color is fixed at construction, while comparableId is a var that
 * can be reassigned later.
 */
package com.evtara.media.sdk.viewmodel.widgets.atbat

import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color

class AtBatCircleListItemViewModelImpl(
    override val color: Color,
    comparableId: String
) : MutableListItemViewModel(), AtBatCircleListItemViewModel {
    /**
     * Overrides the parent's comparableId with the constructor argument.
     */
    override var comparableId: String = comparableId
}
