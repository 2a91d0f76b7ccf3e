package com.evtara.media.sdk.usecase.inappreview

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

/**
 * Public to host apps, unlike the other use cases in this package, which are internal.
 */
@Instrumented
public interface InAppRatingPromptUseCase {
    /**
     * Records the prompt show date and reports the rating request to analytics when a context is given
     */
    public fun setPromptShowDate(analyticsContext: AnalyticsContext?)

    /**
     * Indicates whether the prompt should be displayed or not
     */
    public fun shouldDisplay(): Boolean

    /**
     * A local flow used to determine if the prompt should be displayed
     */
    public fun shouldDisplayFlow(): Flow<Boolean>
}
