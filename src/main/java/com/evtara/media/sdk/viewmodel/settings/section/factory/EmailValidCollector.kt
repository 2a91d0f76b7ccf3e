package com.evtara.media.sdk.viewmodel.settings.section.factory

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps an email value to a boolean indicating whether the value is missing or empty.
 */
internal class EmailValidCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<String?> {
    /**
     * Null and "" both give true, but a blank string such as " " gives false.
     */
    override suspend fun emit(value: String?) = collector.emit(value.isNullOrEmpty())
}
