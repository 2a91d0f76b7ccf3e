/*
 * Fixes the comments controller's page section to "comments login" and passes the analytics,
 * authentication and platform dependencies through unchanged. It leaves the view model to
 * subclasses.
 */
package com.evtara.media.sdk.viewmodel.comments.details

import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.comments.BaseCommentsViewModelController

abstract class CommentsDetailsViewModelController(
    analyticsUseCase: AnalyticsUseCase,
    commentsAuthenticationUseCase: CommentsAuthenticationUseCase,
    platform: Platform,
) : BaseCommentsViewModelController(
    analyticsUseCase = analyticsUseCase,
    pageSection = "comments login",
    commentsAuthenticationUseCase = commentsAuthenticationUseCase,
    platform = platform
)
