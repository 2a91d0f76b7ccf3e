/*
 * Builds the chart view model from a RaceLeaderChartData and I18N, fixing every value once at
 * construction. The slice list is passed through as given, the laps label takes the raw laps text,
 * and the total label takes a translated caption. Nothing here updates these values afterwards.
 */
package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.DonutSlice
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The model starts with hidden set when the slice list is empty. A null laps value still produces
 * a label, just with null raw text.
 */
@Instrumented
internal class RaceLeaderChartViewModelImpl(i18N: I18N,
                                            raceLeaderChartData: RaceLeaderChartData
) : MutableRawValueViewModel(hidden = raceLeaderChartData.leaderSlices.isEmpty()), RaceLeaderChartViewModel {
    override val racingFlag: ImageViewModel = MutableRawValueImageViewModel(rawImageResource = ZenvaZoImageResources.RACING_FLAG)
    override val leaderSlices: List<DonutSlice> = raceLeaderChartData.leaderSlices
    override val laps: LabelViewModel = MutableRawValueLabelViewModel(rawText = raceLeaderChartData.laps)
    override val total: LabelViewModel = MutableRawValueLabelViewModel(rawText = i18N.get(KWordTranslation.WIDGET_RACE_LEADERS_TOTAL_LAPS))
}
