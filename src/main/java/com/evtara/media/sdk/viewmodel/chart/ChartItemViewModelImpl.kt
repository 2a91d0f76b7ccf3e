/*
 * Builds a chart list item from a shot point and a publisher of the selected playId that items can
 * share. Tapping the item's image writes the point's playId into that publisher. Each item maps
 * the same publisher to its own selected flag. So with items built on one publisher, selecting one
 * point turns the others' flags false.
 */
package com.evtara.media.sdk.viewmodel.chart

import com.evtara.media.sdk.usecase.widgets.ShotsData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.RawValueImageViewModel
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class ChartItemViewModelImpl(
    override val coordinate: ShotsData.Point,
    private val selectedPlayId: MutablePublisher<String>,
    actionEnabled: Boolean = true,
    tintColor: Color? = null,
    alpha: Float = 1f
): MutableListItemViewModel(), ChartItemViewModel {
    override val image: RawValueImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = coordinate.imageType,
        rawTintColor = tintColor,
        rawAlpha = alpha
    ).apply {
        // When actionEnabled is false no action is assigned here, so tapping this point's image
        // does not change the selection.
        if (actionEnabled) {
            action = ViewModelAction {
                selectedPlayId.value = coordinate.playId
            }.just()
        }
    }

    override val selected: Publisher<Boolean> = selectedPlayId.map {
        it == coordinate.playId
    }

    override fun isGoal(): Boolean {
        return coordinate.isGoal
    }

    override var comparableId: String = coordinate.playId

    /**
     * Items match when their comparableId, the point's playId, is equal, even if their tint or
     * alpha differ.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is ChartItemViewModel) return false
        return comparableId == other.comparableId
    }
}
