/*
 * Adapts a group status flow into a text flow; each collect builds a JoinGroupTextCollector
 * sharing this I18N and suspends until the source completes.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JoinGroupTextFlow(private val source: Flow<GPGroupStatus>, private val i18n: I18N) :
    Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        source.collect(JoinGroupTextCollector(collector, i18n))
    }
}
