/*
 * Declares a list item holding two past-game result rows shown side by side.
 */
package com.evtara.media.sdk.viewmodel.widgets.lastgames

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LastGameWidgetResultsViewModel : ListItemViewModel {
    val firstResult: LastGameWidgetResultViewModel
    val secondResult: LastGameWidgetResultViewModel
}
