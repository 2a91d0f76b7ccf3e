/*
 * Declares a source that streams the rules info items.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.configuration.GPRuleInfoItemData
import kotlinx.coroutines.flow.Flow

interface GPRulesInfoUseCase {
    fun getRulesInfo(): Flow<List<GPRuleInfoItemData>>
}
