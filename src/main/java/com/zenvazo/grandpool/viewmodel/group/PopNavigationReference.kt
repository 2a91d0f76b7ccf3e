/*
 * Exposes a single popNavigation call that delegates to the navigation controller's pop.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController

internal class PopNavigationReference(
    private val controller: GPPoolHubNavigationController
) {
    fun popNavigation() {
        controller.pop()
    }
}
