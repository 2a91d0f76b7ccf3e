/*
 * Builds one tab's bar button from a shared selected-tab flow. It reads the flow for its selected
 * state and icon, and writes its tab into the flow when tapped, so items sharing the flow switch
 * each other.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.zenvazo.grandpool.components.GPSelectableButtonViewModelImpl
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GPTabBarItemImpl(
    buttonTitle: String,
    icon: GPImageResource,
    activeIcon: GPImageResource,
    selectedTab: MutableStateFlow<GPPoolHubTab>,
    private val tab: GPPoolHubTab,
    showBadge: Flow<Boolean>,
    coroutineScope: CoroutineScope
) : GPTabBarItem {
    /**
     * Until the bound flows emit, the button shows the plain icon, the uppercased title and no
     * badge.
     */
    private val tabBarButtonViewModel =
        GPSelectableButtonViewModelImpl<GPTabBarButton>(
            GPTabBarButton(icon, buttonTitle.uppercase(), false),
            coroutineScope
        ).apply {
            bindSelected(selectedTab.map { it == tab })
            // Emits only after both flows have emitted; with selectedTab equal to tab and
            // showBadge true, it gives activeIcon plus a badge.
            bindContent(
                combine(selectedTab, showBadge) { selectedTab, showBadge ->
                    GPTabBarButton(
                        image = if (selectedTab == tab) activeIcon else icon,
                        title = buttonTitle.uppercase(),
                        showBadge = showBadge
                    )
                }
            )
            setAction {
                selectedTab.value = tab
            }
        }

    override val tabBarButton: GPSelectableButtonViewModelImpl<GPTabBarButton>
        get() = tabBarButtonViewModel
}
