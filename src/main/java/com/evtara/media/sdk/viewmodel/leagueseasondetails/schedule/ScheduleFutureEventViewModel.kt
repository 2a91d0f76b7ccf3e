/*
 * Declares the list-item contract for an upcoming schedule event: a selection stream plus label
 * and image sub-view-models for start date, event name, flag icon and map icon.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface ScheduleFutureEventViewModel : ListItemViewModel {
    val isSelected: Publisher<Boolean>

    val startDate: LabelViewModel
    val eventName: LabelViewModel
    val flagIcon: ImageViewModel
    val mapIcon: ImageViewModel
}
