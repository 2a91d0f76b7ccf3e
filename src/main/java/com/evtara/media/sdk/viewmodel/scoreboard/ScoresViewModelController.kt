/*
 * Abstract controller for scores that adds nothing of its own. It passes its arguments to
 * ScoreboardViewModelController, so it shares that class's "stats" and "scores" analytics setup.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class ScoresViewModelController(
    analyticsUseCase: AnalyticsUseCase,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase
) :
    ScoreboardViewModelController(
        analyticsUseCase = analyticsUseCase,
        playbackAuthenticationUseCase = playbackAuthenticationUseCase
    )
