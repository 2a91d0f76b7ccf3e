/*
 * Exposes one starting grid group as a list item holding its ordered row view models.
 */
package com.evtara.media.sdk.viewmodel.widgets.startinggrid

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StartingGridListItemGroupViewModel : ListItemViewModel {
    val items: List<StartingGridListItemViewModel>
}
