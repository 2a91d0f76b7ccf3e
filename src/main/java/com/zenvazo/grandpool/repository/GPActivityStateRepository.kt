/*
 * Exposes a mutable state flow of the application state, which callers can both observe and
 * overwrite.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.platform.GPApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow

@Instrumented
interface GPActivityStateRepository {

    val state: MutableStateFlow<GPApplicationState>
}
