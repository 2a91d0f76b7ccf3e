/*
 * Describes one marketing page button by its label, type and style strings.
 */
package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

@Serializable
data class MarketingPageButton(
    val label: String,
    val type: String,
    val style: String
) : java.io.Serializable
