/*
 * List item contract for an empty search result row, adding a single title label to
 * ListItemViewModel.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface EmptySearchListItemViewModel: ListItemViewModel {
    val title: LabelViewModel
}
