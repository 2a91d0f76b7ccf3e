/*
 * Holds the application state in one Koin singleton that starts at FOREGROUND and keeps that value
 * until a caller writes another into the flow.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.platform.GPApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPActivityStateRepositoryImpl : GPActivityStateRepository {

    override val state = MutableStateFlow(GPApplicationState.FOREGROUND)
}
