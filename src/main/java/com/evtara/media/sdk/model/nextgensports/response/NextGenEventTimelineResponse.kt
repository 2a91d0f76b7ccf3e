/*
 * Models a sports event timeline for kotlinx.serialization: an event id, optional status and
 * clock, two competitors and a list of plays. Each play carries English and French text, optional
 * timing and player data. At construction each play derives an event type and bilingual text
 * objects, which are not serialized.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.serialization.EnumWithCustomKey
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Instrumented
data class NextGenEventTimelineResponse(
    val eventId: Int,

    val status: String? = null,
    val time: TimeInfo? = null,

    val topCompetitor: Competitor,
    val bottomCompetitor: Competitor,

    val timelinePlays: List<TimelinePlay> = emptyList()
) {

    /**
     * Only period is required; minutes, seconds and additional minutes stay null when the input
     * omits them.
     */
    @Serializable
    @Instrumented
    data class TimeInfo(
        val period: Int,
        val minutes: Int? = null,
        val seconds: Int? = null,
        val additionalMinutes: Int? = null
    )

    @Serializable
    @Instrumented
    data class TimelinePlay(
        val playType: String,
        val playTypeFr: String? = null,

        val playDetails: String? = null,
        val playDetailsFr: String? = null,

        val time: String? = null,
        val period: Int? = null,
        val minutes: Int? = null,
        val seconds: Int? = null,
        val additionalMinutes: Int? = null,

        val playerDetails: Player? = null,
        val replacedPlayerDetails: Player? = null,

        val assistPlayerName: String? = null,

        val sequence: Int? = null,
        val goalCreditCompetitorId: Int? = null,
    ) {
        // Derived values are computed once at construction and are not serialized.
        @Transient
        val type: EventType = resolveEventType()

        /**
         * English uses the non-null playType directly, while French uses the orDefault result when
         * playTypeFr is null.
         */
        @Transient
        val localizedDescription: LocalizeText = LocalizeText(en = playType, fr = playTypeFr.orDefault())

        @Transient
        val localizedPlayDetails: LocalizeText =
            LocalizeText(en = playDetails.orDefault(), fr = playDetailsFr.orDefault())

        private fun resolveEventType(): EventType {
            // Spaces become underscores, so "Yellow Card" becomes "Yellow_Card" and matches
            // YELLOW_CARD, ignoring case; an unmatched value such as "Penalty" resolves to
            // UNKNOWN.
            val targetKey = playType.replace(" ", "_")
            return EventType.entries.firstOrNull { it.customKey.equals(targetKey, ignoreCase = true) }
                ?: EventType.UNKNOWN
        }

        /**
         * Each custom key equals its constant's name and all keys differ, so at most one entry can
         * match in resolveEventType.
         */
        @Instrumented
        enum class EventType(override val customKey: String) : EnumWithCustomKey<String> {
            GOAL("GOAL"),
            YELLOW_CARD("YELLOW_CARD"),
            SUBSTITUTION("SUBSTITUTION"),
            RED_CARD("RED_CARD"),
            OWN_GOAL("OWN_GOAL"),
            UNKNOWN("UNKNOWN")
        }
    }
}
