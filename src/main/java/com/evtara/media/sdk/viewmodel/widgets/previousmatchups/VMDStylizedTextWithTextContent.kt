/*
 * Plain text paired with a separate styled text, together forming one declarative content value.
 */
package com.evtara.media.sdk.viewmodel.widgets.previousmatchups

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class VMDStylizedTextWithTextContent(val text: String, val stylizedTextContent: VMDStylizedTextContent) : VMDContent
