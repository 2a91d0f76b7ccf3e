/*
 * Holds the current CapiConfiguration in a nullable StateFlow that setConfiguration replaces for
 * every collector.
 */
package com.evtara.media.capi.repository

import com.evtara.media.capi.configuration.CapiConfiguration
import kotlinx.coroutines.flow.StateFlow

interface CapiConfigurationRepository {
    fun setConfiguration(value: CapiConfiguration)
    val configuration: StateFlow<CapiConfiguration?>
}
