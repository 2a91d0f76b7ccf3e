/*
 * Error kinds for feed collection loading; only UNKNOWN is defined.
 */
package com.evtara.media.feed.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public enum class FeedCollectionError {
    UNKNOWN,
}
