/*
 * Defines the deep-link targets inside the pool hub and resolves them from text. Each target is a
 * serializable singleton whose serial name is a path-like string, and deepLinkFromValue matches
 * against those same strings. toTab then gives the hub tab that a target opens.
 */
package com.zenvazo.grandpool.deeplink

import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface GPDeepLink {

    @Serializable
    sealed interface PoolHub : GPDeepLink {
        /**
         * Exhaustive over the sealed objects, so adding a target stops compilation until it is
         * mapped to a tab.
         */
        fun toTab(): GPPoolHubTab {
            return when (this) {
                Home -> GPPoolHubTab.HOME
                Standings -> GPPoolHubTab.STANDINGS
                MyTeam -> GPPoolHubTab.MY_TEAM
                Trades -> GPPoolHubTab.TRADES
                Injuries -> GPPoolHubTab.INJURIES
            }
        }

        companion object {
            const val STANDINGS_TYPE = "hub/standings"
            const val INJURIES_TYPE = "hub/injuries"
            const val HOME_TYPE = "hub/home"
            const val MYTEAM_TYPE = "hub/myteam"
            const val TRADES_TYPE = "hub/trades"
        }

        @Serializable
        @SerialName(STANDINGS_TYPE)
        data object Standings : PoolHub

        @Serializable
        @SerialName(INJURIES_TYPE)
        data object Injuries : PoolHub

        @Serializable
        @SerialName(HOME_TYPE)
        data object Home : PoolHub

        @Serializable
        @SerialName(MYTEAM_TYPE)
        data object MyTeam : PoolHub

        @Serializable
        @SerialName(TRADES_TYPE)
        data object Trades : PoolHub
    }
}

fun deepLinkFromValue(value: String): GPDeepLink? {
    // Input is lowercased before matching, so "HUB/Standings" resolves to Standings; any other
    // text returns null.
    return when (value.lowercase()) {
        GPDeepLink.PoolHub.STANDINGS_TYPE -> GPDeepLink.PoolHub.Standings
        GPDeepLink.PoolHub.INJURIES_TYPE -> GPDeepLink.PoolHub.Injuries
        GPDeepLink.PoolHub.HOME_TYPE -> GPDeepLink.PoolHub.Home
        GPDeepLink.PoolHub.MYTEAM_TYPE -> GPDeepLink.PoolHub.MyTeam
        GPDeepLink.PoolHub.TRADES_TYPE -> GPDeepLink.PoolHub.Trades
        else -> null
    }
}
