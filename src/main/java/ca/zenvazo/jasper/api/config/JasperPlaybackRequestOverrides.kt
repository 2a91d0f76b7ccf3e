package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

/**
 * Provides overrides for advertising configuration and custom metadata
 */
@Instrumented
@Serializable
data class JasperPlaybackRequestOverrides(
    val advertising: JasperBrandAdvertisingConfiguration? = null,
    val customMetadataOverride: JasperCustomMetadata? = null
)
