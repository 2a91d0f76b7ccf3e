/*
 * Builds a schedule row for an upcoming race from LeagueSeasonEventData. The data is passed to the
 * LeagueScheduleEventViewModel base, and each field becomes a raw-value image or label fixed at
 * construction. Unlike the main and past rows, this row has no selection publisher, and its tap
 * action is always ViewModelAction.none.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.scheduleracing

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueScheduleEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventData
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class ScheduleFutureRacingEventViewModelImpl(
    racingData: LeagueSeasonEventData
) : LeagueScheduleEventViewModel(
    leagueSeasonEventData = racingData,
    onTapAction = just(ViewModelAction.none)
), ScheduleFutureRacingEventViewModel {

    /**
     * A null map URL or start date becomes an empty string here. The flag icon instead passes its
     * nullable URL together with a team placeholder resource.
     */
    override val mapIcon: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = racingData.mapIconUrl.orEmpty()
    )

    override val startDate: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = racingData.startDate.orEmpty()
    )

    /**
     * createEventName is inherited from the base and runs during construction, after the base has
     * already received racingData.
     */
    override val eventName: LabelViewModel = createEventName()
    override val flagIcon: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = racingData.flagIconUrl,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER,
    )
}
