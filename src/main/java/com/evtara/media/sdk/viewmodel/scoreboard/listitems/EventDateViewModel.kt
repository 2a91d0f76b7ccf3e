/*
 * Defines a list row for an event date, with title and subtitle labels and a selected flag read as
 * a plain Boolean rather than a stream.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface EventDateViewModel : ListItemViewModel {
    val title: LabelViewModel
    val subtitle: LabelViewModel
    val selected: Boolean
}
