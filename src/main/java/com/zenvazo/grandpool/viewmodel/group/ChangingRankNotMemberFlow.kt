/*
 * Adapts a group status flow into a Boolean not-member flow by collecting the upstream through
 * ChangingRankNotMemberCollector.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangingRankNotMemberFlow(val upstream: Flow<GPGroupStatus>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ChangingRankNotMemberCollector(collector))
    }
}
