/*
 * Names the three ways a season match-up title can be shown: by score, by status or by time.
 */
package com.evtara.media.sdk.usecase.widgets

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class SeasonMatchUpsTitleState {
    SCORE,
    STATUS,
    TIME
}
