package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that transforms a [GPGroupStatus] flow into a [Boolean] flow.
 * This will transform the status into:
 *   True - If the group status is a Member,
 *   False - Otherwise
 */
class MemberStatusCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<GPGroupStatus> {
    override suspend fun emit(value: GPGroupStatus) {
        // This is the same mapping as JoinGroupMemberCollector: only Member yields true, and
        // isAdministrator is never read.
        collector.emit(value is GPGroupStatus.Member)
    }
}
