/*
 * Keeps the current AcConfiguration in memory in a MutableStateFlow that starts from a
 * default-constructed AcConfiguration, and Koin's @Single provides one shared instance.
 */
package com.evtara.media.articles.repository.impl

import com.evtara.media.articles.configuration.AcConfiguration
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Single
@Instrumented
class AcConfigurationRepositoryImpl : AcConfigurationRepository {
    private val configurationFlow = MutableStateFlow(AcConfiguration())
    override val configuration get() = configurationFlow
    override fun setConfiguration(value: AcConfiguration) {
        // This compiles because the override's inferred type is MutableStateFlow; assigning a
        // value equal to the current one emits nothing.
        configuration.value = value
    }
}
