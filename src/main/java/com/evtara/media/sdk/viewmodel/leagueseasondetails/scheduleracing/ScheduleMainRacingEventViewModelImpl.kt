/*
 * Builds the schedule row for the main race. The racing data and the caller's tap action go to the
 * LeagueScheduleEventViewModel base, and each data field becomes a raw-value image or label built
 * once at construction. Selection is not worked out here: the caller's isSelected publisher is
 * exposed unchanged, so the highlight follows whatever that stream emits.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.scheduleracing

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueScheduleEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventData
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class ScheduleMainRacingEventViewModelImpl(
    racingData: LeagueSeasonEventData,
    isSelected: Publisher<Boolean>,
    onTapAction: Publisher<ViewModelAction>
) : LeagueScheduleEventViewModel(
    leagueSeasonEventData = racingData,
    onTapAction = onTapAction
), ScheduleMainRacingEventViewModel {
    /**
     * The constructor parameter has the same name as this property, so the right-hand side refers
     * to the parameter.
     */
    override val isSelected: Publisher<Boolean> = isSelected

    override val mapIcon: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = racingData.mapIconUrl.orEmpty()
    )

    /**
     * roundAndDate and status are passed as they are, without the orEmpty fallback used for the
     * map URL.
     */
    override val roundAndDate: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = racingData.roundAndDate
    )

    override val status: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = racingData.status
    )

    /**
     * The inherited builder runs after the base is initialised, so it can use the racing data
     * given to the base.
     */
    override val eventName: LabelViewModel = createEventName()
    override val flagIcon: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = racingData.flagIconUrl,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )
}
