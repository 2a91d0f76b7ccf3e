/*
 * A piece of text paired with the text style resource used to display it, as declarative view
 * model content.
 */
package com.evtara.media.sdk.viewmodel.widgets.previousmatchups

import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class VMDStylizedTextContent(val text: String, val style: ZenvaZoVMDTextStyleResource) : VMDContent
