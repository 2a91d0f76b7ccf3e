/*
 * Exposes the application's lifecycle state as a flow that callers collect.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.platform.GPApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPActivityStateUseCase {
    val state: Flow<GPApplicationState>
}
