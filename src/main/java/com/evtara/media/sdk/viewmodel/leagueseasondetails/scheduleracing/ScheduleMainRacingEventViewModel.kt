/*
 * Declares the schedule row for the main race. It adds a round-and-date label, a status label and
 * a selection publisher to the shared icon and event-name parts.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.scheduleracing

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

interface ScheduleMainRacingEventViewModel : ListItemViewModel {
    val mapIcon: ImageViewModel
    val roundAndDate: LabelViewModel
    val isSelected: Publisher<Boolean>
    val status: LabelViewModel
    val eventName: LabelViewModel
    val flagIcon: ImageViewModel
}
