/*
 * Abstract base for team scoreboard controllers. It sets the autoplay controller's page section
 * and title parts to "schedule" and switches off its automatic page view tracking.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.evtara.media.sdk.viewmodel.teamscoreboard.TeamScoreboardViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class TeamScoreboardViewModelController(
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    analyticsUseCase: AnalyticsUseCase
) : AutoPlayViewModelController<BaseScoreboardNavigationDelegate, TeamScoreboardViewModel>(
    analyticsUseCase = analyticsUseCase,
    pageSection = "schedule",
    pageTitleParts = arrayOf("schedule"),
    trackPageViewEnabled = false
)
