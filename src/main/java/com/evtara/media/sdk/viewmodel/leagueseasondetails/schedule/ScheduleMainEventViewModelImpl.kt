/*
 * Builds the main-event row from one LeagueSeasonEventData, handing the data and tap action to
 * LeagueScheduleEventViewModel and wrapping fields in raw-value label and image view-models.
 * Unlike the future-event row, isSelected and onTapAction have no defaults, so callers must supply
 * both.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueScheduleEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventData
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class ScheduleMainEventViewModelImpl(
    data: LeagueSeasonEventData,
    override val isSelected: Publisher<Boolean>,
    onTapAction: Publisher<ViewModelAction>
) :
    LeagueScheduleEventViewModel(data, onTapAction),
    ScheduleMainEventViewModel {
    /**
     * roundAndDate and status pass the data values straight through, with no empty-string
     * fallback.
     */
    override val roundAndDate: LabelViewModel =
        MutableRawValueLabelViewModel(rawText = data.roundAndDate)
    override val mapIcon = MutableRawValueImageViewModel(
        rawUrl = data.mapIconUrl ?: ""
    )
    override val status: LabelViewModel = MutableRawValueLabelViewModel(rawText = data.status)
    override val eventName: LabelViewModel = createEventName()
    /**
     * Only the flag icon gets the team placeholder, while mapIcon turns a missing URL into an
     * empty string.
     */
    override val flagIcon = MutableRawValueImageViewModel(
        rawUrl = data.flagIconUrl,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )
}
