/*
 * Builds a game detail view model from AtBatGameDetailData by turning the title into a label and
 * each color into a circle list item.
 */
package com.evtara.media.sdk.viewmodel.widgets.atbat

import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * The whole view model is hidden when the data is invalid or hidden is true; for example, a title
 * with no colors hides it even when hidden is false.
 */
class AtBatGameDetailViewModelImpl(
    gameDetailData: AtBatGameDetailData,
    hidden: Boolean = false
) : MutableRawValueViewModel(hidden = gameDetailData.isInvalid || hidden),
    AtBatGameDetailViewModel {
    override val title: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = gameDetailData.title
    )

    /**
     * Each circle's id is its index, so two equal colors get the ids "0" and "1"; the list is
     * hidden when there are no colors.
     */
    override val circles: ListViewModel<AtBatCircleListItemViewModel> =
        MutableRawValueListViewModel(rawElements = gameDetailData.colors.mapIndexed { index, color ->
            AtBatCircleListItemViewModelImpl(color, index.toString())
        }, rawHidden = gameDetailData.colors.isEmpty())
}
