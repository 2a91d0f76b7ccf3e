package com.zenvazo.grandpool.viewmodel.draftmethod

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One way to draft a team: its title, its description and the buttons that start it.
 */
@Instrumented
interface GPDraftOptionViewModel : VMDViewModel, VMDIdentifiableContent {
    val title: VMDTextViewModel
    val description: VMDTextViewModel
    val buttons: List<VMDButtonViewModel<VMDTextContent>>
}
