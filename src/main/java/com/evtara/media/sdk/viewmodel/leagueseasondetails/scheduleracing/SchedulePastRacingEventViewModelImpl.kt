/*
 * Builds the schedule row for a finished race, passing the racing data and the caller's tap action
 * to the LeagueScheduleEventViewModel base. Two labels come from racingData: the round and the
 * champion short name. The other two are fixed headings translated through I18N once at
 * construction, so they do not follow a later language change. Selection is the caller's
 * isSelected publisher, unchanged.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.scheduleracing

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueScheduleEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class SchedulePastRacingEventViewModelImpl(
    racingData: LeagueSeasonEventData,
    isSelected: Publisher<Boolean>,
    onTapAction: Publisher<ViewModelAction>,
    i18N: I18N
) : LeagueScheduleEventViewModel(
    leagueSeasonEventData = racingData,
    onTapAction = onTapAction
), SchedulePastRacingEventViewModel {
    override val isSelected: Publisher<Boolean> = isSelected
    override val round: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = racingData.round
    )
    /**
     * The winner and results labels are headings from translation keys, not values from the race
     * data.
     */
    override val winner: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = i18N.get(KWordTranslation.RACING_WINNER)
    )
    /**
     * A null champion short name gives empty label text instead of null.
     */
    override val championShortName: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = racingData.championShortName.orEmpty()
    )
    override val results: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = i18N.get(KWordTranslation.RACING_RESULTS)
    )
    override val eventName: LabelViewModel = createEventName()
    /**
     * This row has no map icon; the flag pairs its nullable URL with the team placeholder
     * resource.
     */
    override val flagIcon: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = racingData.flagIconUrl,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )
}
