/*
 * Describes one row in a list of groups, made of text and image view models for its visible parts
 * plus a callback run when the row is activated. Through VMDIdentifiableContent each row also
 * exposes an identifier.
 */
package com.zenvazo.grandpool.viewmodel.groups

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPGroupListItemViewModel : VMDIdentifiableContent, VMDViewModel {
    val thumbnail: VMDTextViewModel
    val name: VMDTextViewModel
    val status: VMDTextViewModel
    val lockIcon: VMDImageViewModel
    val participantIcon: VMDImageViewModel
    val divider: VMDTextViewModel
    val rank: VMDTextViewModel
    val rankTotal: VMDTextViewModel
    val size: VMDTextViewModel
    /**
     * Takes no arguments, so whatever the row acts on must be captured when the item is built.
     */
    val actionBlock: () -> Unit
}
