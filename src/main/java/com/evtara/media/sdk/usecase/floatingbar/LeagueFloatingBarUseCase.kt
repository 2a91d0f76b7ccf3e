package com.evtara.media.sdk.usecase.floatingbar

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.dralanor.pilot.components.PilotButton
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * Gets the league buttons for League Floating Bar View.
 */
@Instrumented
interface LeagueFloatingBarUseCase {
    /**
     * Provides the league buttons built from the configuration, using the lightness setting for
     * their appearance and the navigation delegate for navigating to a selected league.
     */
    fun getLeagues(
        configuration: Configuration,
        isDark: Boolean,
        viewModelScope: CoroutineScope,
        navigationDelegate: ((LeagueIdentifier) -> Unit)?,
    ): List<PilotButton<TextRemoteImageContent>>
}
