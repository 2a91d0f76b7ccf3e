/*
 * Models one draft pick decoded with kotlinx.serialization: a pick holds a player, whose position
 * and optional stats are nested types, plus a map of brand-specific extra info keyed by string.
 * Position builds localized label and short text once, at construction, from its serialized
 * English and French fields. Those derived values are transient, so they are not encoded.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * draftPickId, season, player, selectTeamCompetitorId, both pick numbers and brandsExtraInfo have
 * no defaults, so decoding fails when any of them is absent; the pick numbers are kept as strings.
 */
@Serializable
@Instrumented
data class NextGenDraftPick(
    val id: String? = null,
    val draftPickId: Int,
    val season: Int,
    val player: NextGenDraftPlayer,
    val selectTeamCompetitorId: Int,
    val fromTeamCompetitorId: Int? = null,
    val roundPickNumber: String,
    val overallPickNumber: String,
    val brandsExtraInfo: Map<String, NextGenDraftBrandInfo>
) {
    @Serializable
    @Instrumented
    data class NextGenDraftPlayer(
        val firstName: String? = null,
        val lastName: String? = null,
        val position: NextGenDraftPosition,
        val stats: List<NextGenDraftStat>? = null,
    )

    @Serializable
    @Instrumented
    data class NextGenDraftPosition(
        @SerialName("label") private val label: String? = null,
        @SerialName("labelFr") private val labelFr: String? = null,
        @SerialName("short") private val short: String? = null,
        @SerialName("shortFr") private val shortFr: String? = null,
    ) {
        // French text falls back to the default label when missing
        @Transient
        val localizedLabel: LocalizeText = LocalizeText(
            en = label.orDefault(),
            fr = labelFr ?: label.orDefault(),
        )

        /**
         * For example, shortFr "QA" gives French "QA", while a null shortFr makes French reuse
         * short.orDefault(), the same value as English.
         */
        @Transient
        val localizedShort: LocalizeText = LocalizeText(
            en = short.orDefault(),
            fr = shortFr ?: short.orDefault(),
        )
    }

    @Serializable
    @Instrumented
    data class NextGenDraftBrandInfo(
        val url: String? = null,
        val previousTeam: String? = null,
        val previousLeague: String? = null,
        val informations: String? = null
    )

    /**
     * value is required, while every name variant may be null.
     */
    @Serializable
    @Instrumented
    data class NextGenDraftStat(
        val name: String? = null,
        val shortName: String? = null,
        val nameFr: String? = null,
        val shortNameFr: String? = null,
        val value: Int
    )
}
