/*
 * Exposes the rules info list from the more-screen section of the configuration. It emits again
 * each time the configuration flow emits, and the mapping runs on GPDispatchers.Default.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.configuration.GPRuleInfoItemData
import com.zenvazo.grandpool.coroutines.GPDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
internal class GPRulesInfoUseCaseImpl(private val configurationUseCase: GPConfigurationUseCase) : GPRulesInfoUseCase {

    override fun getRulesInfo(): Flow<List<GPRuleInfoItemData>> =
        configurationUseCase.configuration
            .map { it.moreScreen.rulesInfo }
            .flowOn(GPDispatchers.Default)
}
