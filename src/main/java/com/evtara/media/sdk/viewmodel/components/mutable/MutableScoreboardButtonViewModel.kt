/*
 * Extends the library button view model with an isAlwaysHidden flag that starts false.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.ScoreboardButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class MutableScoreboardButtonViewModel : MutableButtonViewModel(), ScoreboardButtonViewModel {
    override var isAlwaysHidden = false
}
