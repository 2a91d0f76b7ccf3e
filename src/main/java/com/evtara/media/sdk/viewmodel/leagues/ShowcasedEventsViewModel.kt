/*
 * Declares a list item that holds a nested list of showcased event rows.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ShowcasedEventsViewModel : ListItemViewModel {
    val events: ListViewModel<ShowcasedEventItemViewModel>
}
