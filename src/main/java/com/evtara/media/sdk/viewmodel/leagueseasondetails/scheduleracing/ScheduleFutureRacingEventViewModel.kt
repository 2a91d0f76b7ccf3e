/*
 * Declares a schedule row for an upcoming race: a map icon, a start date, an event name and a flag
 * icon.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.scheduleracing

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface ScheduleFutureRacingEventViewModel : ListItemViewModel {
    val mapIcon: ImageViewModel
    val startDate: LabelViewModel
    val eventName: LabelViewModel
    val flagIcon: ImageViewModel
}
