/*
 * Defines the contract for an error panel: an icon, a title, a description and a retry button,
 * each exposed as a declarative component view model.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPErrorViewModel : VMDViewModel {
    val icon: VMDImageViewModel
    val title: VMDTextViewModel
    val description: VMDTextViewModel
    /**
     * The button content is typed as text, so the retry label is a string.
     */
    val retry: VMDButtonViewModel<VMDTextContent>
}
