/*
 * Provides expert lookups as a Flow that emits a GPExpertNotFoundException error for every id,
 * null included.
 */
package com.zenvazo.grandpool.preview

import com.zenvazo.grandpool.model.GPExpert
import com.zenvazo.grandpool.usecase.GPExpertUseCase
import com.zenvazo.grandpool.usecase.error.GPExpertNotFoundException
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GPExpertUseCasePreview : GPExpertUseCase {
    override fun getExpert(id: Int?): Flow<DataState<GPExpert, Throwable>> {
        // flowOf completes right after this single value, so collectors never see a later data
        // state.
        return flowOf(
            DataState.error(GPExpertNotFoundException()),
        )
    }
}
