/*
 * Describes a serializable racing-results table widget, chosen during polymorphic decoding by its
 * TYPE_NAME discriminator.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(RacingResultsWidget.TYPE_NAME)
internal data class RacingResultsWidget(
    val url: String,
    val columnsBySport: Map<String, List<String>> = mapOf(),
) : StatsTableWidget() {
    /**
     * Never read or written, so type always equals TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "RacingResults"
    }
}
