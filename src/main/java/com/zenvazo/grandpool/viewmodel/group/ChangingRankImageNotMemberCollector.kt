/*
 * Converts each received group status into a flag that is true only for NotMember, and forwards it
 * to the wrapped collector.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.FlowCollector

class ChangingRankImageNotMemberCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as GPGroupStatus) is GPGroupStatus.NotMember)
    }
}
