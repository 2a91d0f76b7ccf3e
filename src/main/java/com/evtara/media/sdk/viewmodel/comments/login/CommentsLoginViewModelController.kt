/*
 * Declares the abstract controller for the comments login screen, fixing its analytics page
 * section to "comments login" and passing the analytics, authentication and platform dependencies
 * straight to the base comments controller, while subclasses supply the view model.
 */
package com.evtara.media.sdk.viewmodel.comments.login

import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.comments.BaseCommentsViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class CommentsLoginViewModelController(
    analyticsUseCase: AnalyticsUseCase,
    commentsAuthenticationUseCase: CommentsAuthenticationUseCase,
    platform: Platform
) : BaseCommentsViewModelController(
    analyticsUseCase = analyticsUseCase,
    pageSection = "comments login",
    commentsAuthenticationUseCase = commentsAuthenticationUseCase,
    platform = platform
)
