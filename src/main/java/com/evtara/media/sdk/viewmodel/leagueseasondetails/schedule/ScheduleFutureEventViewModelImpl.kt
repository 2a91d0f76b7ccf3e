/*
 * Builds the upcoming-event row from one LeagueSeasonEventData, passing the data and tap action to
 * LeagueScheduleEventViewModel and wrapping each field in a raw-value label or image view-model. A
 * missing map URL or start date becomes an empty string.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueScheduleEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventData
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * isSelected defaults to a stream of false and onTapAction to a stream of ViewModelAction.none, so
 * callers may omit both.
 */
@Instrumented
class ScheduleFutureEventViewModelImpl(
    data: LeagueSeasonEventData,
    override val isSelected: Publisher<Boolean> = just(false),
    onTapAction: Publisher<ViewModelAction> = just(ViewModelAction.none)
) :
    LeagueScheduleEventViewModel(data, onTapAction),
    ScheduleFutureEventViewModel {
    override val mapIcon: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = data.mapIconUrl ?: ""
    )
    override val startDate: LabelViewModel =
        MutableRawValueLabelViewModel(rawText = data.startDate ?: "")
    override val eventName = createEventName()
    /**
     * flagIconUrl is passed without an empty-string fallback, and the team placeholder image is
     * supplied with it.
     */
    override val flagIcon = MutableRawValueImageViewModel(
        rawUrl = data.flagIconUrl,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )
}
