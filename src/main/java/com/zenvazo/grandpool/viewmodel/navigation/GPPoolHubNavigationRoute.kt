package com.zenvazo.grandpool.viewmodel.navigation

import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationRoute
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import kotlinx.serialization.Serializable

/**
 * The routes inside the pool hub, one per GPPoolHubNavigationRouteName.
 */
@Serializable
sealed class GPPoolHubNavigationRoute : VMDNavigationRoute {
    /**
     * The first screen of a pool hub tab, the one popping to ROOT comes back to.
     */
    @Serializable
    class Root : GPPoolHubNavigationRoute() {
        override val name = GPPoolHubNavigationRouteName.ROOT.value
    }

    @Serializable
    data class Group(val id: Int) : GPPoolHubNavigationRoute() {
        override val name = GPPoolHubNavigationRouteName.GROUP.value
    }

    @Serializable
    class CreateGroup : GPPoolHubNavigationRoute() {
        override val name = GPPoolHubNavigationRouteName.CREATE_GROUP.value
    }

    @Serializable
    data class Dialog(val dialogData: GPDialogData) : GPPoolHubNavigationRoute() {
        override val name = GPPoolHubNavigationRouteName.DIALOG.value
    }

    @Serializable
    data class PoolerProfile(val id: Int) : GPPoolHubNavigationRoute() {
        override val name = GPPoolHubNavigationRouteName.POOLER_PROFILE.value
    }
}
