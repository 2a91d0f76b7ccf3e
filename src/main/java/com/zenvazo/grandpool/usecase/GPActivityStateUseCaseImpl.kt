/*
 * Passes the repository's application-state flow straight through, so collectors of this use case
 * observe the repository's own state holder.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.platform.GPApplicationState
import com.zenvazo.grandpool.repository.GPActivityStateRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPActivityStateUseCaseImpl(activityStateRepository: GPActivityStateRepository) : GPActivityStateUseCase {
    /**
     * Read once at construction; the MutableStateFlow type lets holders of the implementation type
     * write the repository's state.
     */
    override val state: MutableStateFlow<GPApplicationState> = activityStateRepository.state
}
