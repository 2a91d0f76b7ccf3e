package com.evtara.media.articles.preview

import com.evtara.media.articles.configuration.AcConfiguration
import com.evtara.media.articles.repository.AcConfigurationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Configuration repository for previews: starts from the default AcConfiguration() and keeps what
 * setConfiguration is given, in memory.
 */
class AcConfigurationRepositoryPreview : AcConfigurationRepository {
    private val configurationFlow = MutableStateFlow(AcConfiguration())
    override val configuration: StateFlow<AcConfiguration> get() = configurationFlow
    override fun setConfiguration(value: AcConfiguration) {
        configurationFlow.value = value
    }
}
