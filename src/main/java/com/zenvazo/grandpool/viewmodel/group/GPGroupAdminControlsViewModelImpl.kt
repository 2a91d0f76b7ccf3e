/*
 * Builds the group admin controls' two buttons in the given coroutine scope. The invite button
 * records an analytics event and then calls the supplied inviteAction. The delete button flips a
 * shared isRemovingPoolers flow. Its content follows that flow, showing the remove title and icon
 * while the flow is false and the return-to-leaderboard title and icon while it is true. Because
 * the flow is passed in, other code holding it sees and can change the removing mode.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

@Instrumented
class GPGroupAdminControlsViewModelImpl(
    i18N: I18N,
    analyticsTracker: GPAnalyticsTracker,
    inviteAction: () -> Unit,
    isRemovingPoolers: MutableStateFlow<Boolean>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPGroupAdminControlsViewModel {

    /**
     * Must be declared before inviteButton, because property initializers run in order and
     * buildInviteButton reads this value.
     */
    private val inviteTitle = i18N.get(GPKWordTranslation.GROUP_INVITE_POOLER_TITLE)

    override val inviteButton = buildInviteButton(
        analyticsTracker, inviteAction, coroutineScope)

    /**
     * Must come before deleteButton, which uses it as the starting content. The false branch of
     * the content mapping also reuses this same instance.
     */
    private val removeContent = VMDTextImagePairContent(
        text = i18N.get(GPKWordTranslation.GROUP_REMOVE_POOLER_TITLE).uppercase(),
        image = GPImageResource.REMOVE_ICON,
    )

    override val deleteButton = buildRemoveButton(
        isRemovingPoolers, i18N, coroutineScope)

    private fun buildRemoveButton(
        isRemovingPoolers: MutableStateFlow<Boolean>,
        i18N: I18N,
        coroutineScope: CoroutineScope
    ): VMDButtonViewModelImpl<VMDTextImagePairContent> =
        VMDComponents.Button.withTextImage(
            content = removeContent,
            coroutineScope = coroutineScope,
        ) {
            // The action receives the flow's value as isRemoving and stores its negation. For
            // example, a press while the value is false sets it to true, which switches the label
            // to return-to-leaderboard.
            setAction(isRemovingPoolers) { isRemoving ->
                isRemovingPoolers.value = !isRemoving
            }
            // Each new flow value picks the content, so the label follows isRemovingPoolers even
            // when other code changes it.
            bindContent(
                isRemovingPoolers.map {isRemoving ->
                    if (isRemoving) {
                        VMDTextImagePairContent(
                            text = i18N.get(GPKWordTranslation.GROUP_RETURN_TO_LEADERBOARD_TITLE).uppercase(),
                            image = GPImageResource.LEADBOARD_ICON
                        )
                    } else removeContent
                }
            )
        }

    private fun buildInviteButton(analyticsTracker: GPAnalyticsTracker,
                                  inviteAction: () -> Unit,
                                  coroutineScope: CoroutineScope): VMDButtonViewModelImpl<VMDTextImagePairContent> =
        VMDComponents.Button.withTextImage(
            content = VMDTextImagePairContent(
                text = inviteTitle.uppercase(),
                image = GPImageResource.SEARCH_ADD_ICON,
            ),
            coroutineScope = coroutineScope,
        ) {
            setAction {
                // Logs the translated title, not its uppercase form, with the source "group page",
                // before the invite action runs.
                analyticsTracker.onFindParticipantToAddToGroup(inviteTitle, "group page")
                inviteAction()
            }
        }
}
