package com.evtara.media.sdk.model.nextgensports.standing

import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable

/**
 * One competitor's row in a Next Gen standings table: the competitor's fields (id, names, seoIdentifier, location...),
 * its place, and its stats by column key, each with its text in both languages.
 */
@Serializable
data class CompetitorStanding(
    val competitor: Map<String, String> = emptyMap(),
    val place: Int? = null,
    val stats: Map<String, Stat?>? = null,
) {
    @Serializable
    data class Stat(
        val localizedValue: LocalizeText? = null,
    )
}
