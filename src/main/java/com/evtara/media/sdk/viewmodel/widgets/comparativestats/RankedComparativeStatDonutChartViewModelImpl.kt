/*
 * Fills a ranked donut chart item from plain strings. Each text label starts hidden when its
 * source string is empty. The ranking is parsed as an integer and then passed to
 * toLocalizedOrdinalString with the brand, wrapped in parentheses.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.toLocalizedOrdinalString
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RankedComparativeStatDonutChartViewModelImpl(
    comparableId: String,
    override val statDonutChart: ComparativeStatDonutChartViewModel,
    leaderValue: String,
    value: String,
    statName: String,
    ranking: String,
    brand: Brand
) : MutableViewModel(), RankedComparativeStatDonutChartViewModel {
    override var comparableId: String = comparableId

    /**
     * The item's own value goes on the main label and the leader's value on the secondary label.
     */
    override val mainDonutLabel = MutableRawValueLabelViewModel(
        value,
        rawHidden = value.isEmpty()
    )
    override val secondaryDonutLabel = MutableRawValueLabelViewModel(
        leaderValue,
        rawHidden = leaderValue.isEmpty()
    )

    override val statNameLabel = MutableRawValueLabelViewModel(
        statName,
        rawHidden = statName.isEmpty()
    )

    /**
     * toIntOrNull gives 3 for "3", which leaves the label visible. It gives null for "", "3rd" or
     * other non-numeric text, and then the label starts hidden.
     */
    override val rankingLabel = ranking.toIntOrNull().let {
        MutableRawValueLabelViewModel("(${it.toLocalizedOrdinalString(brand)})", rawHidden = it == null)
    }
}
