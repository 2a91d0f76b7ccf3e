/*
 * Base controller for the highlights screen, built on the autoplay controller with
 * HighlightsNavigationDelegate as its delegate type and HighlightsViewModel as its view model
 * type.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.immersive

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.evtara.media.sdk.viewmodel.highlights.HighlightsNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The superclass receives the analytics use case, the literal "event" and a one-element array
 * holding "highlights".
 */
@Instrumented
abstract class HighlightsViewModelController(
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    analyticsUseCase: AnalyticsUseCase
) : AutoPlayViewModelController<HighlightsNavigationDelegate, HighlightsViewModel>(
    analyticsUseCase,
    "event",
    arrayOf("highlights")
)
