/*
 * Carries what one table cell needs to render: plain or rich text, image and icon, styles, an
 * optional action and an accessibility label.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableImageStyle
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableImageViewData
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableTextStyle
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Only type and textStyle are required; every other field is nullable, so one class can describe
 * text, icon or combined cells.
 */
@Instrumented
data class StatsTableItemViewData(
    val text: String?,
    val richText: RichText?,
    val image: StatsTableImageViewData?,
    val type: StatsTableItemTypeViewData,
    val textStyle: StatsTableTextStyle,
    val imageStyle: StatsTableImageStyle?,
    val action: ViewModelAction?,
    val accessibilityLabel: String?,
    val icon: StatsTableImageViewData?
)
