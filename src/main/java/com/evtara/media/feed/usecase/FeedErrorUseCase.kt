/*
 * Contract that turns a possibly null failure into user-facing error text.
 */
package com.evtara.media.feed.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public interface FeedErrorUseCase {
    public fun mapToErrorMessage(throwable: Throwable?): String
}
