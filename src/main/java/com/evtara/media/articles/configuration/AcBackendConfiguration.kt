/*
 * Holds the GraphQL base URL as a serializable backend configuration value.
 */
package com.evtara.media.articles.configuration

import kotlinx.serialization.Serializable

@Serializable
data class AcBackendConfiguration(
    val acGraphqlBaseUrl: String,
)
