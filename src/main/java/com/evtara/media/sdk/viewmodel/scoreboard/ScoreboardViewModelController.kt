/*
 * Abstract base for scoreboard controllers. It fixes the analytics page section to "stats" and the
 * title parts to "scores", turns page-view tracking off, and ties the navigation delegate type to
 * the scoreboard view model type.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class ScoreboardViewModelController(
    analyticsUseCase: AnalyticsUseCase,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase
) :
    AutoPlayViewModelController<ScoreboardNavigationDelegate, ScoreboardViewModel>(
        analyticsUseCase = analyticsUseCase,
        pageSection = "stats",
        pageTitleParts = arrayOf("scores"),
        trackPageViewEnabled = false
    )
