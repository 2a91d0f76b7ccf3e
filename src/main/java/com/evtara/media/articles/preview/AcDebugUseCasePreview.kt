/*
 * Implements the debug use case with a status flow that emits CONNECTED once and then completes.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.usecase.AcDebugUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AcDebugUseCasePreview : AcDebugUseCase {
    override fun getGraphqlStatus(): Flow<String> = flowOf("CONNECTED")
}
