/*
 * Models a team injury report decoded with kotlinx.serialization: a season, the competitor and its
 * player injuries. Each injury keeps raw English and French status and description strings, and
 * pairs each one into a localized text when the object is built.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only competitor lacks a default, so input without it fails to decode, while every other field
 * may be absent.
 */
@Serializable
data class NextGenTeamInjuriesResponse(
    val season: Int? = null,
    val competitor: Competitor,
    val playerInjuries: List<Injury> = emptyList(),
) {
    @Serializable
    data class Injury(
        val competitorId: Int? = null,
        val player: Player? = null,
        val date: String? = null,
        val status: String? = null,
        val statusFr: String? = null,
        val description: String? = null,
        val descriptionFr: String? = null,
    ) {
        // Derived from the raw fields; not part of the serialized form
        @Transient
        val localizedStatus: LocalizeText = LocalizeText(
            status.orDefault(),
            statusFr.orDefault(status ?: ""),
        )

        /**
         * As with status, the English description, or an empty string when it is null, is passed
         * as the default for the French side.
         */
        @Transient
        val localizedDescription: LocalizeText = LocalizeText(
            description.orDefault(),
            descriptionFr.orDefault(description ?: ""),
        )
    }
}
