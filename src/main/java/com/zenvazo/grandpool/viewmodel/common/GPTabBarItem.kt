/*
 * Exposes one selectable tab bar button view model whose content is a GPTabBarButton.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.zenvazo.grandpool.components.GPSelectableButtonViewModel

interface GPTabBarItem {
    val tabBarButton: GPSelectableButtonViewModel<GPTabBarButton>
}
