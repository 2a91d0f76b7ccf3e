/*
 * Defines a chart list item: a point coordinate, the image drawn for it, a stream telling whether
 * it is selected, and a goal check.
 */
package com.evtara.media.sdk.viewmodel.chart

import com.evtara.media.sdk.usecase.widgets.PointCoordinate
import com.evtara.media.sdk.viewmodel.components.RawValueImageViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

interface ChartItemViewModel: ListItemViewModel {
    val coordinate: PointCoordinate
    val image: RawValueImageViewModel
    /**
     * Emits true while this item's point is the selected one.
     */
    val selected: Publisher<Boolean>
    fun isGoal(): Boolean
}
