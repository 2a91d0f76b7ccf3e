package com.evtara.media.capi.repository

import com.evtara.media.capi.configuration.CapiConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Single
internal class CapiConfigurationRepositoryImpl: CapiConfigurationRepository{

    /**
     * The backing flow itself, so holders of the implementation type can write to it.
     */
    override val configuration = MutableStateFlow<CapiConfiguration?>(null)

    override fun setConfiguration(value: CapiConfiguration) {
        configuration.value = value
    }
}
