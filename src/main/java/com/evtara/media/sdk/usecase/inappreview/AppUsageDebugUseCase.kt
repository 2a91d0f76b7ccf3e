package com.evtara.media.sdk.usecase.inappreview

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

/**
 * Internal, so only SDK code can read this debug summary.
 */
@Instrumented
interface AppUsageDebugUseCase {
    /**
     * A readable summary of the app usage stats behind the in app rating prompt
     */
    val progress: Flow<String>
}
