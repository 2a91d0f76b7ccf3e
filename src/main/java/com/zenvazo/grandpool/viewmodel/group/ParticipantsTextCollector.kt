package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that transforms a [GPGroupViewData] flow into a [String] flow.
 * This will transform the group into the localized number of participants to display.
 */
class ParticipantsTextCollector(private val collector: FlowCollector<String>,
                                private val i18n: I18N) : FlowCollector<GPGroupViewData> {
    override suspend fun emit(value: GPGroupViewData) {
        // The count goes in as its decimal string under the key "count"; for example, 3
        // participants are passed as "3" to the GROUP_PARTICIPANTS translation.
        val displayText = i18n.t(GPKWordTranslation.GROUP_PARTICIPANTS,
            "count" to value.groupMembersCount.toString())
        collector.emit(displayText)
    }
}
