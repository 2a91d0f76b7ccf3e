package com.evtara.media.sdk.usecase.inappreview

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Combines configured preconditions with stored usage data to decide on prompting.
 */
@Instrumented
internal interface InAppRatingUseCase {
    /**
     * Indicates whether or not the prompt should be shown to request the app to be rated
     */
    fun shouldRequestRating(): Boolean
}
