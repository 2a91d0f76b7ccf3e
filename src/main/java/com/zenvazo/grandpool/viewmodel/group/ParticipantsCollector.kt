package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that transforms a [GPGroupViewData] flow into a [Boolean] flow: whether the
 * participants count is hidden, as [participantHiddenState] has it (a member sees his rank instead).
 */
class ParticipantsCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<GPGroupViewData> {
    override suspend fun emit(value: GPGroupViewData) {
        collector.emit(value.status is GPGroupStatus.Member)
    }
}
