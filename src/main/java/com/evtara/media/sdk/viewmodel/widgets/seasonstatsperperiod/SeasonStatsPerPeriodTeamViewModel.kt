/*
 * Describes one team's row in a season stats per period widget: its position label, ratio, value
 * as a label and as a parsed number with that number's kind, plus team color, icon and an optional
 * id.
 */
package com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SeasonStatsPerPeriodTeamViewModel : ViewModel {
    @Instrumented
    enum class ParsedValueType {
        INTEGER,
        FLOAT,
        UNHANDLED
    }

    val position: LabelViewModel
    val ratio: Float
    val value: LabelViewModel
    val parsedValue: Float?
    val parsedValueType: ParsedValueType
    val color: Color
    val icon: ImageViewModel
    val id: String?
}
