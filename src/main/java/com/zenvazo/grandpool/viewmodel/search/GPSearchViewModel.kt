package com.zenvazo.grandpool.viewmodel.search

import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A search drawer: opened and closed through [setIsExpanded], it shows [content] under its field.
 */
@Instrumented
interface GPSearchViewModel : VMDLifecycleViewModel {
    val isExpanded: Boolean
    val content: VMDViewModel
    val clearButton: VMDButtonViewModel<VMDContent>
    val cancelButton: VMDButtonViewModel<VMDTextContent>
    val bottomAd: GPAdViewModel

    fun setIsExpanded(isExpanded: Boolean)
}
