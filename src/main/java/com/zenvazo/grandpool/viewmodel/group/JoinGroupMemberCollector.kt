package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that transforms a [GPGroupStatus] flow into a [Boolean] flow.
 * This will transform the status into whether the user is a member of the group.
 */
class JoinGroupMemberCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<GPGroupStatus> {
    override suspend fun emit(value: GPGroupStatus) {
        // Only a Member status yields true, whatever its admin flag; every other status yields
        // false.
        collector.emit(value is GPGroupStatus.Member)
    }
}
