/*
 * Serializable pair of league and team string lists; either list defaults to empty when missing
 * from the input.
 */
package com.evtara.media.widgets.service

import kotlinx.serialization.Serializable

@Serializable
data class NWNewsCustomFeed(
    val leagues: List<String> = emptyList(),
    val teams: List<String> = emptyList(),
)
