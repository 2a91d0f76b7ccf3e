/*
 * Describes one notice section as an identifiable view model exposing two HTML text components, a
 * title and a content body, which the implementation below builds from section view data.
 */
package com.evtara.media.sdk.viewmodel.more.privacynotice

import com.dralanor.trikot.viewmodels.declarative.components.VMDHtmlTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PrivacyNoticeSectionViewModel : VMDViewModel, VMDIdentifiableContent {
    val title: VMDHtmlTextViewModel
    val content: VMDHtmlTextViewModel
}
