/*
 * Base for the timeline page controller. It fixes the autoplay controller's navigation delegate
 * type to HighlightsNavigationDelegate and its view model type to TimelinePageViewModel. It passes
 * the analytics use case and the label "timeline" to that base.
 */
package com.evtara.media.sdk.viewmodel.timeline.controller

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.evtara.media.sdk.viewmodel.highlights.HighlightsNavigationDelegate
import com.evtara.media.sdk.viewmodel.timeline.TimelinePageViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class TimelineViewModelController(
    analyticsUseCase: AnalyticsUseCase,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
) : AutoPlayViewModelController<HighlightsNavigationDelegate, TimelinePageViewModel>(
    analyticsUseCase,
    "timeline",
)
