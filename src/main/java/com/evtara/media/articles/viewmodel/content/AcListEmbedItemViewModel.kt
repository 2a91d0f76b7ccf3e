/*
 * Describes one list row: its text, nesting depth and the marker drawn before it.
 */
package com.evtara.media.articles.viewmodel.content

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcListEmbedItemViewModel : VMDViewModel {
    val content: String
    val indent: Int
    val indicator: String
}
