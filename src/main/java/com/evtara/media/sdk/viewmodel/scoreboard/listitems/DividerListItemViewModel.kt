/*
 * A plain divider row that carries only the comparableId used to match rows, and otherwise keeps
 * the inherited behavior.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DividerListItemViewModel(comparableId: String) : MutableListItemViewModel() {
    override var comparableId: String = comparableId
}
