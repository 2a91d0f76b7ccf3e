package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that transforms a [GPGroupStatus] flow into a [Boolean] flow.
 * This will transform the status into an 'isAdmin' flag; non-members map to true.
 */
class LeaveGroupAdminCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<GPGroupStatus> {
    override suspend fun emit(value: GPGroupStatus) {
        // Only a Member can yield false, so this value alone cannot tell a non-member from an
        // administrator.
        val isAdmin = if (value is GPGroupStatus.Member) {
            value.isAdministrator
        } else true

        collector.emit(isAdmin)
    }
}
