/*
 * Implements one over/under odds row by wrapping a caller-given title and the over, under and
 * total strings of one OverUnderData in raw-value labels. Each string is read once, when the
 * object is built.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.usecase.widgets.BettingWidgetData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class OverUnderOddsViewModelImpl(
    oddTitle: String,
    overUnderData: BettingWidgetData.OverUnderData
) : MutableViewModel(),
    OverUnderOddsViewModel {

    /**
     * The title is shown exactly as passed in, with no translation or casing applied here.
     */
    override val title: LabelViewModel = MutableRawValueLabelViewModel(oddTitle)
    override val overValue: LabelViewModel = MutableRawValueLabelViewModel(overUnderData.overValue)
    override val underValue: LabelViewModel = MutableRawValueLabelViewModel(overUnderData.underValue)
    override val totalValue: LabelViewModel = MutableRawValueLabelViewModel(overUnderData.total)
}
