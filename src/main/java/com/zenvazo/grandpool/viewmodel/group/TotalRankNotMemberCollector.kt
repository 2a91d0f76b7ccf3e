/*
 * Adapts a collector of Booleans so it can take values of any type.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.FlowCollector

class TotalRankNotMemberCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emits true only for a GPGroupStatus.NotMember; every other value, null included, emits
        // false.
        collector.emit(value is GPGroupStatus.NotMember)
    }
}
