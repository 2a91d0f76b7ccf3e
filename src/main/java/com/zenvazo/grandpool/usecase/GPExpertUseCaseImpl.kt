/*
 * Looks up one expert by id by searching the list the repository emits. A null id, or a list with
 * no expert of that id, becomes an error state holding GPExpertNotFoundException. Any other state
 * passes through the final map unchanged.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPExpert
import com.zenvazo.grandpool.repository.GPExpertRepository
import com.zenvazo.grandpool.usecase.error.GPExpertNotFoundException
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPExpertUseCaseImpl(private val expertRepository: GPExpertRepository) : GPExpertUseCase {
    override fun getExpert(id: Int?): Flow<DataState<GPExpert, Throwable>> {
        // A null id never touches the repository and emits a single error.
        return id?.let { expertIdNotNull ->
            expertRepository.getExperts().mapValue { experts ->
                experts.firstOrNull { it.id == expertIdNotNull }
            }.map { if (it is DataState.Data && it.value == null) DataState.error(GPExpertNotFoundException()) else it as DataState<GPExpert, Throwable> }
        } ?: flowOf(DataState.error(GPExpertNotFoundException()))
    }
}
