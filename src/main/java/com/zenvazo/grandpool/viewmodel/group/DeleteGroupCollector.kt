package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards exactly one value per status and suspends until the downstream collector has accepted
 * it.
 */
class DeleteGroupCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<GPGroupStatus> {
    // Emits true unless the status is a member with administrator rights.
    override suspend fun emit(value: GPGroupStatus) = when (value) {
        is GPGroupStatus.Member -> collector.emit(!value.isAdministrator)
        else -> collector.emit(true)
    }
}
