/*
 * Serializable section: a title plus its ordered list of NWSelectable items.
 */
package com.evtara.media.widgets.service

import kotlinx.serialization.Serializable

@Serializable
data class NWNewsConfigurationNavigationData(
    val sectionTitle: String,
    val items: List<NWSelectable>
)
