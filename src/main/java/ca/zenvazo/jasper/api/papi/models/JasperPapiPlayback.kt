package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

/**
 * A package's playback in one language: its duration in seconds (as text) and its details
 * (described video, captions, ...).
 */
@Serializable
data class JasperPapiPlayback(
    val language: String? = null,
    val duration: String? = null,
    val contentPackageDetails: List<JasperPapiContentPackageDetails>? = listOf()
)
