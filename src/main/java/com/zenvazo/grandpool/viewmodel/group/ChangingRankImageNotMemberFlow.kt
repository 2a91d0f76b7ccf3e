/*
 * Exposes a group status flow as a Boolean flow that is true only while the status is NotMember.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangingRankImageNotMemberFlow(val upstream: Flow<GPGroupStatus>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ChangingRankImageNotMemberCollector(collector))
    }
}
