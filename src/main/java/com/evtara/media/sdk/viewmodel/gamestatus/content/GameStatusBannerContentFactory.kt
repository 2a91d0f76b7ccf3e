/*
 * Turns a stream of game status banners into a stream of banner content.
 */
package com.evtara.media.sdk.viewmodel.gamestatus.content

import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.usecase.gamestatus.model.GameStatusBanner

import kotlinx.coroutines.flow.Flow

interface GameStatusBannerContentFactory {
    /**
     * Team taps and retries are reported through the given callbacks.
     */
    fun createContent(gameStatusBannerFlow: Flow<GameStatusBanner>, leagueDatacrunchId: String, onTeamTap: (TeamIdentifier) -> Unit, onRetry: () -> Unit): Flow<GameStatusBannerContent>
}
