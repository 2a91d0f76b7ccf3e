/*
 * Contract for one pooler search result row: thumbnail, name and id text components plus a button,
 * identifiable in lists through VMDIdentifiableContent.
 */
package com.zenvazo.grandpool.viewmodel.group.participants

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPPoolerSearchResultItemViewModel : VMDViewModel, VMDIdentifiableContent {
    /**
     * Possible states of a row's action, either none, pending or invited; nothing in this
     * interface exposes which one applies.
     */
    enum class ActionState {
        NONE,
        PENDING,
        INVITED
    }

    val thumbnail: VMDTextViewModel
    val name: VMDTextViewModel
    val id: VMDTextViewModel
    val button: VMDButtonViewModel<VMDContent>
}
