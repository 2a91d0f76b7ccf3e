/*
 * Declares the list-item contract for a finished schedule event: a selection stream, round and
 * event name labels, a flag icon, and labels for the winner caption, champion short name and
 * results caption.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface SchedulePastEventViewModel : ListItemViewModel {
    val isSelected: Publisher<Boolean>

    val round: LabelViewModel
    val eventName: LabelViewModel
    val flagIcon: ImageViewModel
    val winner: LabelViewModel
    val championShortName: LabelViewModel
    val results: LabelViewModel
}
