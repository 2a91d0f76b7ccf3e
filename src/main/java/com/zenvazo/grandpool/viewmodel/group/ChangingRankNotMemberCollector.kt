/*
 * Turns each received group status into true when it is NotMember and false for any other status,
 * then forwards it.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.FlowCollector

class ChangingRankNotMemberCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as GPGroupStatus) is GPGroupStatus.NotMember)
    }
}
