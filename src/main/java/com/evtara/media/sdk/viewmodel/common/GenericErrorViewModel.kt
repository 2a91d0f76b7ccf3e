/*
 * Describes the declarative view model of a generic error state, made of an icon, a title text, a
 * message text and a retry button whose content is text content.
 */
package com.evtara.media.sdk.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GenericErrorViewModel : VMDViewModel {
    val errorIcon: VMDImageViewModel
    val errorTitle: VMDTextViewModel
    val errorMessage: VMDTextViewModel
    val retryButton: VMDButtonViewModel<VMDTextContent>
}
