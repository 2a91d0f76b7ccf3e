/*
 * Extends the generic library list view model with an isAlwaysHidden flag that starts false. Items
 * must be ListItemViewModel subtypes.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.ScoreboardListViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class MutableScoreboardListViewModel<T: ListItemViewModel> : MutableListViewModel<T>(), ScoreboardListViewModel<T> {
    override var isAlwaysHidden = false
}
