/*
 * Derives display person data from the token pooler flow, uppercasing the initials and full name
 * and keeping the pooler id.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPPersonData
import com.zenvazo.grandpool.model.getFullName
import com.zenvazo.grandpool.model.getInitials
import com.zenvazo.grandpool.usecase.viewdata.GPPersonViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class GPPersonUseCaseImpl(
    private val tokenPoolerUseCase: GPTokenPoolerUseCase
) : GPPersonUseCase {

    /**
     * getTokenPooler is called with its default argument here, and the GPPersonViewData built is
     * returned as GPPersonData, so it must be a subtype of it.
     */
    override fun getPersonViewData(): Flow<DataState<GPPersonData, Throwable>> = tokenPoolerUseCase.getTokenPooler().mapValue { pooler ->
        GPPersonViewData(
            initials = pooler.getInitials().uppercase(),
            fullName = pooler.getFullName().uppercase(),
            id = pooler.id
        )
    }
}
