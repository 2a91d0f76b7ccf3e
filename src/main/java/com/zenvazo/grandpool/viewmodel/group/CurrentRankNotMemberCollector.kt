/*
 * Turns each incoming group status into a Boolean, true only for NotMember, and forwards it to the
 * wrapped collector.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.FlowCollector

class CurrentRankNotMemberCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<GPGroupStatus> {
    override suspend fun emit(value: GPGroupStatus) {
        collector.emit(value is GPGroupStatus.NotMember)
    }
}
