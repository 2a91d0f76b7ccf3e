/*
 * Label contract that also supplies its content as a stream of HTML strings, alongside the
 * ordinary label properties.
 */
package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface HtmlLabelViewModel : LabelViewModel {
    val htmlText: Publisher<String>
}
