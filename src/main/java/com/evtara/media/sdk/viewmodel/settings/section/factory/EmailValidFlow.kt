package com.evtara.media.sdk.viewmodel.settings.section.factory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] that maps an email value to a boolean indicating whether the value is missing or empty.
 */
internal class EmailValidFlow(
    private val upstream: Flow<String?>,
) : Flow<Boolean> {
    /**
     * True downstream means the email is null or empty, not that it is valid.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(EmailValidCollector(collector))
}
