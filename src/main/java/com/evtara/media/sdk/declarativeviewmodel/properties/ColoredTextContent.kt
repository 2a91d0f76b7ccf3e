/*
 * Pairs a text with the color it is shown in, as one piece of content for declarative view models.
 */
package com.evtara.media.sdk.declarativeviewmodel.properties

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDColor
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ColoredTextContent(
    val text: String,
    val color: VMDColor,
) : VMDContent
