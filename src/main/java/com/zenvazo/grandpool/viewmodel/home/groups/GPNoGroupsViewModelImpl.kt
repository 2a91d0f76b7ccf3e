/*
 * Builds the two buttons shown when the user has no groups, where each button logs an analytics
 * event and then carries out its action. The screen name, navigation controller and search
 * callback are constructor parameters, not stored fields, so only the button action lambdas keep
 * them alive. Each title is looked up once at construction. The same string is used both for the
 * uppercased button label and, unchanged, for the analytics event.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class GPNoGroupsViewModelImpl(
    i18N: I18N,
    private val analyticsTracker: GPAnalyticsTracker,
    poolHubNavigationController: GPPoolHubNavigationController,
    screenName: String,
    searchAction: () -> Unit,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPNoGroupsViewModel {

    private val createGroupTitle = i18N[GPKWordTranslation.HOME_NO_GROUPS_CREATE_GROUP_TITLE]
    /**
     * The label is uppercased for display, but onCreateGroupClicked reports the original
     * createGroupTitle. For example, a translation "Create group" shows as "CREATE GROUP" yet is
     * tracked as "Create group".
     */
    override val createGroupButton: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(VMDTextImagePairContent(createGroupTitle.uppercase(), GPImageResource.CREATE_GROUP_ICON), coroutineScope) {
        // The lambda captures the constructor parameters, because the click handler has no other
        // way to reach them.
        action = { onCreateGroupClicked(screenName, poolHubNavigationController) }
    }

    private val searchGroupTitle = i18N[GPKWordTranslation.HOME_NO_GROUPS_SEARCH_GROUP_TITLE]
    override val searchGroupButton: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(VMDTextImagePairContent(searchGroupTitle.uppercase(), GPImageResource.SEARCH_GROUP_ICON), coroutineScope) {
        action = { onSearchGroupClicked(screenName, searchAction) }
    }

    private fun onCreateGroupClicked(
        screenName: String,
        poolHubNavigationController: GPPoolHubNavigationController
    ) {
        // The event is sent before navigation starts, so it is recorded ahead of anything
        // navigateToCreateGroup triggers.
        analyticsTracker.onCreateGroup(createGroupTitle, screenName)
        poolHubNavigationController.navigateToCreateGroup()
    }

    private fun onSearchGroupClicked(screenName: String, searchAction: () -> Unit) {
        // This class only logs the event; what searching does is decided by the caller-supplied
        // callback.
        analyticsTracker.onFindGroup(searchGroupTitle, screenName)
        searchAction()
    }
}
