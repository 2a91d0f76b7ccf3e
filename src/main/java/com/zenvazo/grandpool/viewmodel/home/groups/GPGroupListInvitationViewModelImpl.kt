/*
 * Builds one list row for a pending group invitation and handles the user's answer to it. Text
 * components are filled from the invite view data, and the two buttons have action blocks that
 * call respondToInvitation with true for accept or false for reject. A response is logged to
 * analytics right away. A coroutine then shows the loading state, calls the use case, turns the
 * result into a translated snackbar message and emits it. On a Data result it calls
 * onInvitationsChanged and then onAccept or onDecline. Both callbacks start as no-ops, so the
 * owner has to assign them for anything to happen on success.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.model.GPGroupInvitationStatus
import com.zenvazo.grandpool.usecase.GPGroupInvitationResponseUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPGroupInviteViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.Locale

class GPGroupListInvitationViewModelImpl(
    private val i18n: I18N,
    private val invitationResponseUseCase: GPGroupInvitationResponseUseCase,
    private val analyticsTracker: GPAnalyticsTracker,
    private val inviteViewData: GPGroupInviteViewData,
    private val pageTitle: String,
    private val onInvitationsChanged: () -> Unit,
    coroutineScope: CoroutineScope,
    private val snackBarFlow: MutableSharedFlow<VMDSnackbarViewData>
) : VMDViewModelImpl(coroutineScope), GPGroupListInvitationViewModel {
    /**
     * The identifier comes only from the invite id, so two rows built from the same invite share
     * an identifier.
     */
    override val identifier: String = "invitation_" + inviteViewData.inviteId
    override val poolerThumbnail =
        VMDComponents.Text.withContent(inviteViewData.initials.uppercase(Locale.ROOT), coroutineScope)
    /**
     * isAdmin chooses between request wording and join wording. resolveResponseMessage and
     * trackResponse make the same split.
     */
    override val requestType =
        VMDComponents.Text.withContent(
            i18n[
                if (inviteViewData.isAdmin) {
                    GPKWordTranslation.GROUP_INVITE_REQUEST
                } else {
                    GPKWordTranslation.GROUP_INVITE_JOIN
                }
            ],
            coroutineScope
        )
    override val poolerFullName =
        VMDComponents.Text.withContent(inviteViewData.fullName.uppercase(Locale.ROOT), coroutineScope)
    override val groupName =
        VMDComponents.Text.withContent(inviteViewData.groupName, coroutineScope)
    /**
     * The trailing lambda runs with the new button as its receiver, which is how the bind
     * functions can set its actionBlock after construction.
     */
    override val rejectButton = VMDComponents.Button.withText(i18n[GPKWordTranslation.GROUP_INVITE_REJECT].uppercase(Locale.ROOT), coroutineScope) { bindRejectAction(this) }
    override val acceptButton = VMDComponents.Button.withText(i18n[GPKWordTranslation.GROUP_INVITE_ACCEPT].uppercase(Locale.ROOT), coroutineScope) { bindAcceptAction(this) }

    /**
     * The loading component starts inactive, and respondToInvitation is the only code here that
     * changes it.
     */
    override val loading = VMDComponents.Loading.inactive(coroutineScope)

    /**
     * This callback runs only after a Data result, and it runs after onInvitationsChanged.
     */
    override var onAccept: () -> Unit = {}
    override var onDecline: () -> Unit = {}

    override fun hide() {
        isHidden = true
    }

    private fun bindAcceptAction(button: VMDButtonViewModelImpl<*>) {
        button.actionBlock = { acceptInvitation() }
    }

    private fun acceptInvitation() =
        respondToInvitation(true)

    private fun bindRejectAction(button: VMDButtonViewModelImpl<*>) {
        button.actionBlock = { rejectInvitation() }
    }

    private fun rejectInvitation() =
        respondToInvitation(false)

    /**
     * A Data value is cast to GPGroupInvitation, and its status selects the message. ACCEPTED or
     * REJECTED gives the matching success key for the admin or join wording. PENDING gives the
     * error key, and so does any state that is not Data. A Data value of another type throws
     * ClassCastException.
     */
    private fun resolveResponseMessage(response: DataState<*, *>, isAdmin: Boolean) = when {
        response is DataState.Data -> when ((response.value as GPGroupInvitation).status) {
            GPGroupInvitationStatus.ACCEPTED -> if (isAdmin) GPKWordTranslation.GROUP_INVITE_REQUEST_ACCEPT_SUCCESS else GPKWordTranslation.GROUP_INVITE_JOIN_ACCEPT_SUCCESS
            GPGroupInvitationStatus.PENDING -> GPKWordTranslation.GROUP_INVITE_ERROR
            GPGroupInvitationStatus.REJECTED -> if (isAdmin) GPKWordTranslation.GROUP_INVITE_REQUEST_REJECT_SUCCESS else GPKWordTranslation.GROUP_INVITE_JOIN_REJECT_SUCCESS
        }
        else -> GPKWordTranslation.GROUP_INVITE_ERROR
    }

    /**
     * A response of true means accept. Analytics is tracked before the launch, so the event is
     * logged even if the use case fails.
     */
    private fun respondToInvitation(response: Boolean) {
        trackResponse(inviteViewData.isAdmin, response)
        coroutineScope.launch {
            loading.isLoading = true
            val responseData = invitationResponseUseCase.respondToGroupInvitation(
                invitation = inviteViewData,
                accept = response
            )
            val message = resolveResponseMessage(responseData, inviteViewData.isAdmin)
            // The snackbar is emitted on success and on failure alike. Because emit can suspend on
            // the shared flow, the callbacks below may be delayed.
            snackBarFlow.emit(VMDSnackbarViewData(i18n[message]))
            val success = responseData is DataState.Data
            if (success) {
                // The list owner is notified before the per-row accept or decline callback runs.
                onInvitationsChanged()
                if (response) onAccept() else onDecline()
            }
            // On success the loading flag stays true. On an Error or Loading state it goes back to
            // false and neither callback runs, so the buttons can be tapped again.
            loading.isLoading = success
        }
    }

    /**
     * The four cases pair role with answer: admin rows send the request events and other rows send
     * the invite events. Each event uses the same translated word as its button, without the
     * uppercasing.
     */
    private fun trackResponse(isAdmin: Boolean, response: Boolean) = when {
        isAdmin && response -> analyticsTracker.onAcceptRequestGroup(
            name = i18n[GPKWordTranslation.GROUP_INVITE_ACCEPT], pageTitle = pageTitle
        )
        isAdmin && !response -> analyticsTracker.onRejectRequestGroup(
            name = i18n[GPKWordTranslation.GROUP_INVITE_REJECT], pageTitle = pageTitle
        )
        !isAdmin && response -> analyticsTracker.onAcceptInviteGroup(
            name = i18n[GPKWordTranslation.GROUP_INVITE_ACCEPT], pageTitle = pageTitle
        )
        else -> analyticsTracker.onRejectInviteGroup(
            name = i18n[GPKWordTranslation.GROUP_INVITE_REJECT], pageTitle = pageTitle
        )
    }
}
