/*
 * Extends the library label view model with an isAlwaysHidden flag that starts false.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.ScoreboardLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class MutableScoreboardLabelViewModel : MutableLabelViewModel(), ScoreboardLabelViewModel {
    override var isAlwaysHidden = false
}
