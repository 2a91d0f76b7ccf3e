/*
 * Declares a track info row that exposes a title label and a value label.
 */
package com.evtara.media.sdk.viewmodel.widgets.trackinfo

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TrackInfoItemViewModel : ViewModel {
    val title: LabelViewModel
    val value: LabelViewModel
}
