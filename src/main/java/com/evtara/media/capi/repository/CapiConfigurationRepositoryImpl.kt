package com.evtara.media.capi.repository

import com.evtara.media.capi.configuration.CapiConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Single
internal class CapiConfigurationRepositoryImpl: CapiConfigurationRepository{

    private val configurationState = MutableStateFlow<CapiConfiguration?>(null)

    /**
     * Returns the backing flow itself, so holders of the implementation type can write to it.
     */
    override fun getConfiguration(): MutableStateFlow<CapiConfiguration?>  = configurationState

    override fun setConfiguration(value: CapiConfiguration) {
        getConfiguration().value = value
    }
}
