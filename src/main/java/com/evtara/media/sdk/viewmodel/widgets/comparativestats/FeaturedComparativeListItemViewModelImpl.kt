/*
 * A featured single-stat header row whose second label on both sides is the stat's unit, through
 * one shared label instance.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FeaturedComparativeListItemViewModelImpl(
    comparativeStatsData: ComparativeStatsData,
    comparativeStatsItemData: ComparativeStatsData.ComparativeStatsItemData
) : BaseFeaturedComparativeListItemViewModel(
    comparativeStatsData,
    comparativeStatsItemData
) {
    /**
     * A null unit becomes an empty label that is also hidden.
     */
    override val leftSecondLabel: LabelViewModel = MutableRawValueLabelViewModel(
        comparativeStatsItemData.unit.orEmpty(),
        rawHidden = comparativeStatsItemData.unit == null
    )

    /**
     * This is the same object as the left label, so the two sides can never differ.
     */
    override val rightSecondLabel: LabelViewModel = leftSecondLabel
}
