/*
 * Maps each group status to upper-cased localized join text: pending or join for non-members, and
 * an empty string for every other status.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.FlowCollector

class JoinGroupTextCollector(
    private val collector: FlowCollector<String>,
    private val i18n: I18N
) :
    FlowCollector<GPGroupStatus> {
    override suspend fun emit(value: GPGroupStatus) {
        // Uppercasing covers both translations and the empty string; Kotlin's uppercase() uses the
        // invariant locale, not the device locale.
        collector.emit(
            when (value) {
                is GPGroupStatus.NotMember ->
                    if (value.requestSent) i18n.get(GPKWordTranslation.GROUP_JOIN_PENDING)
                    else i18n.get(GPKWordTranslation.GROUP_JOIN)
                else -> ""
            }.uppercase()
        )
    }
}
