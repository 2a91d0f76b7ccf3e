/*
 * Describes one row of a draft summary: the category's number and name, the performer chosen for
 * it, and the identifier inherited from VMDIdentifiableContent that lets lists tell rows apart.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPDraftSelectedPerformerItemViewModel : VMDViewModel, VMDIdentifiableContent {

    val categoryNumber: VMDTextViewModel
    val categoryName: VMDTextViewModel
    val performer: GPDraftPerformerItemViewModel
}
