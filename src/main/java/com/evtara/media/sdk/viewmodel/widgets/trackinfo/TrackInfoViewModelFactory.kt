/*
 * Declares how a track info row is created from a title, an optional rich text value and a hidden
 * flag.
 */
package com.evtara.media.sdk.viewmodel.widgets.trackinfo

import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TrackInfoViewModelFactory {
    fun createItemViewModel(title: String, value: RichText?, hidden: Boolean): TrackInfoItemViewModel
}
