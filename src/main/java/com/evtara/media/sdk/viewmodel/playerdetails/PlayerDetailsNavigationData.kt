/*
 * Carries what opening a player's details needs: the player, its pages and the starting page.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Only player is required; pages defaults to empty and initialPageIndex to 0.
 */
@Serializable
@Instrumented
data class PlayerDetailsNavigationData(
    val player: PlayerIdentifier,
    val pages: List<Page> = emptyList(),
    val initialPageIndex: Int = 0
)
