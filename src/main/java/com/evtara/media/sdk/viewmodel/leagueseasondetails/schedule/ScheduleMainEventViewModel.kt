/*
 * Declares the list-item contract for the schedule's main event row: a selection stream and
 * sub-view-models for round and date, event name, flag and map icons, and a status label.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface ScheduleMainEventViewModel : ListItemViewModel {
    val isSelected: Publisher<Boolean>

    val roundAndDate: LabelViewModel
    val eventName: LabelViewModel
    val flagIcon: ImageViewModel
    val mapIcon: ImageViewModel
    val status: LabelViewModel
}
