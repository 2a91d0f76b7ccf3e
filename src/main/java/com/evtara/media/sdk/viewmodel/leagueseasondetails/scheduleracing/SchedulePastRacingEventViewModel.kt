/*
 * Declares the schedule row for a finished race: selection, round, winner heading, champion short
 * name, results heading, event name and flag icon.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.scheduleracing

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

interface SchedulePastRacingEventViewModel : ListItemViewModel {
    val isSelected: Publisher<Boolean>
    val round: LabelViewModel
    val winner: LabelViewModel
    val championShortName: LabelViewModel
    val results: LabelViewModel
    val eventName: LabelViewModel
    val flagIcon: ImageViewModel
}
