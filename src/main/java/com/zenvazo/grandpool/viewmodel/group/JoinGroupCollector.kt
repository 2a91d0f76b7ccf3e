/*
 * Emits true only for a NotMember status whose join request has not been sent; Member and any
 * other status emit false.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.FlowCollector

class JoinGroupCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<GPGroupStatus> {
    override suspend fun emit(value: GPGroupStatus) = when (value) {
        is GPGroupStatus.NotMember -> collector.emit(!value.requestSent)
        else -> collector.emit(false)
    }
}
