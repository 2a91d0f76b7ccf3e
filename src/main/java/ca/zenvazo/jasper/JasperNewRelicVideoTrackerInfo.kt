/*
 * Holds the three string settings a video tracker needs, serializable with kotlinx.serialization.
 */
package ca.zenvazo.jasper

import kotlinx.serialization.Serializable

@Serializable
public data class JasperNewRelicVideoTrackerInfo(
    val licenseKey: String,
    val beacon: String,
    val applicationID: String
)
