/*
 * Delegates bet slip info requests straight to the bet slip info repository, passing the bet list
 * unchanged and returning the repository's flow as is, with no mapping or caching here.
 */
package com.evtara.media.sdk.usecase.betting

import com.evtara.media.sdk.model.datacrunch.response.BetSlipInfoResponse
import com.evtara.media.sdk.repository.BetSlipInfoRepository
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
@Instrumented
class BetSlipInfoUseCaseImpl(
    private val betSlipInfoRepository: BetSlipInfoRepository
) : BetSlipInfoUseCase {
    override fun getBetSlipInfo(betIds: List<BetData>): Flow<DataState<List<BetSlipInfoResponse>, Throwable>> =
        betSlipInfoRepository.getBetSlipInfo(betIds)
}
