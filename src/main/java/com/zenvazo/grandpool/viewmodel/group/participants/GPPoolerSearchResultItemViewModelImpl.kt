/*
 * Backs one pooler search result row, showing uppercased initials and name, a "#id" label, and an
 * invite button. The button's label and enabled state come from combining the local action state
 * with the external invited flag. A tap moves the state to PENDING and passes the pooler id and
 * the state flow itself to invitePoolerAction, so that callback can move the state on.
 */
package com.zenvazo.grandpool.viewmodel.group.participants

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.viewdata.GPSearchPoolerViewData
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.VMDLoadingContent
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

@Instrumented
class GPPoolerSearchResultItemViewModelImpl internal constructor (
    i18N: I18N,
    viewData: GPSearchPoolerViewData,
    invitePoolerAction: (poolerId: Int, onInvitationActionState: MutableStateFlow<GPPoolerSearchResultItemViewModel.ActionState>) -> Unit,
    isInvited: Flow<Boolean>,
    coroutineScope: CoroutineScope
): GPPoolerSearchResultItemViewModel, VMDViewModelImpl(coroutineScope) {

    override val thumbnail = VMDComponents.Text.withContent(viewData.initials.uppercase(), coroutineScope)
    override val name = VMDComponents.Text.withContent(viewData.name.uppercase(), coroutineScope)
    override val id = VMDComponents.Text.withContent("#${viewData.id}", coroutineScope)

    private val inviteContent = VMDTextContent(i18N[GPKWordTranslation.SEARCH_POOLERS_INVITE_BUTTON].uppercase())

    /**
     * Starts at NONE and is set to PENDING only by a tap here. Later changes come from whoever
     * holds the flow passed to invitePoolerAction.
     */
    private val actionState: MutableStateFlow<GPPoolerSearchResultItemViewModel.ActionState> =
        MutableStateFlow(GPPoolerSearchResultItemViewModel.ActionState.NONE)

    // Pairs the local invitation state with the externally provided "already invited" flag
    private val combinedState = actionState.combine(isInvited) { state, invited -> Pair(state, invited) }

    override val button: VMDButtonViewModelImpl<VMDContent> = GPComponents.Button.withContent(inviteContent, coroutineScope) {
        bindContent(combinedState.map {
            when(it) {
                // Matches exact pairs. (NONE, false) shows the invite label and (PENDING, false)
                // shows loading. Every other pair, such as (INVITED, false) or (NONE, true), falls
                // to the sent label.
                GPPoolerSearchResultItemViewModel.ActionState.NONE to false -> inviteContent
                GPPoolerSearchResultItemViewModel.ActionState.PENDING to false -> VMDLoadingContent
                else -> VMDTextContent(i18N[GPKWordTranslation.SEARCH_POOLERS_INVITE_SEND_BUTTON].uppercase())
            }
        })
        // The guard runs the action at most once. A tap while PENDING, INVITED or already invited
        // does nothing.
        setAction(isInvited) { isInvitedValue ->
            if(actionState.value == GPPoolerSearchResultItemViewModel.ActionState.NONE && isInvitedValue.not()) {
                actionState.value = GPPoolerSearchResultItemViewModel.ActionState.PENDING
                invitePoolerAction(viewData.id, actionState)
            }
        }
        // PENDING still counts as enabled, but the action guard ignores taps in that state.
        bindEnabled(combinedState.map { (actionState, isInvited) ->
            actionState != GPPoolerSearchResultItemViewModel.ActionState.INVITED && isInvited.not()
        })
    }

    /**
     * For id 42 the identifier is "42", while the visible id label reads "#42".
     */
    override val identifier = viewData.id.toString()
}
