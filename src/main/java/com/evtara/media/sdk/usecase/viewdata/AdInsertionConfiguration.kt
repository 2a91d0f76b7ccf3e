/*
 * Wraps the list of ad insertions in one kotlinx.serialization-serializable object.
 */
package com.evtara.media.sdk.usecase.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class AdInsertionConfiguration(
    val adInsertions: List<AdInsertion>
)
