package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that transforms a [GPGroupViewData] flow into a [String] flow.
 * This will transform the group into the localized number of participants to display.
 */
class ParticipantsTextFlow(private val source: Flow<GPGroupViewData>,
                           private val i18n: I18N) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collector shares the same i18n instance, and each emitted group is translated
        // again when it arrives.
        source.collect(ParticipantsTextCollector(collector, i18n))
    }
}
