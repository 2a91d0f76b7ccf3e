/*
 * Models the sports entries read from configuration as a sealed hierarchy of a team, a league and
 * an empty placeholder, serializable both with kotlinx.serialization and java.io.Serializable. The
 * base class declares transient open properties with defaults, and each data subclass overrides
 * them from its constructor, so the serialized fields and their names come from the subclasses.
 * Derived values such as the search names and the datacrunch id read those overridden values. Team
 * and League each fill placeholder tokens in URL templates from their own fields and turn
 * themselves into identifiers through toIdentifier.
 */
package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.sanitizeForSearch
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.domain.analytics.AnalyticsInfoEntity
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class TeamEntity : java.io.Serializable {
    /**
     * Marked transient so the base contributes no serialized fields; the subclass constructor
     * properties that override these carry the real values.
     */
    @Transient
    open val id: String = ""
    @Transient
    open val fullName: String = ""
    @Transient
    open val shortName: String = ""
    @Transient
    open val abbreviation: String = ""
    @Transient
    open val isAccessible: Boolean = false
    @Transient
    open val style: StyleEntity? = null
    @Transient
    open val cmsIdentifiers: CmsIdentifiers? = null
    @Transient
    open val adInfo: AdInfo.Section? = null
    @Transient
    open val analyticsInfo: AnalyticsInfoEntity? = null
    @Transient
    open val displayScoreboardLink: Boolean = false
    /**
     * The base default here is an empty string while Team and League default to null, so
     * NoTeamEntity answers "" where a parsed team or league without the field answers null.
     */
    @Transient
    open val scoreboardLinkText: String? = ""
    @Transient
    open val scoreboardLinkLocation: String? = ""
    @Transient
    open val isFeatured: Boolean = false
    @Transient
    open val teamUsesLeagueTemplate: Boolean = false

    /**
     * Computed on first access from the subclass's constructor value; since those are vals, the
     * cached result stays in step with the instance.
     */
    val fullNameForSearch: String by lazy { fullName.sanitizeForSearch() }
    val shortNameForSearch: String by lazy { shortName.sanitizeForSearch() }

    /**
     * Recomputed on every access; empty when there are no CMS identifiers or no datacrunch value.
     */
    val datacrunchId: String
        get() = cmsIdentifiers?.datacrunch ?: ""

    @Serializable
    data class Team(
        override val id: String = "",
        val competitorId: Int? = null,
        override val fullName: String = "",
        override val shortName: String = "",
        override val abbreviation: String = "",
        override val isAccessible: Boolean = false,
        override val style: StyleEntity? = null,
        @SerialName("cmsId")
        override val cmsIdentifiers: CmsIdentifiers? = null,
        override val adInfo: AdInfo.Section? = null,
        override val analyticsInfo: AnalyticsInfoEntity? = null,
        override val displayScoreboardLink: Boolean = false,
        override val scoreboardLinkText: String? = null,
        override val scoreboardLinkLocation: String? = null,
        override val isFeatured: Boolean = false,
        override val teamUsesLeagueTemplate: Boolean = false
    ) : TeamEntity() {

        /**
         * A team holds no reference to its league, so the league's datacrunch id has to be
         * supplied by the caller.
         */
        override fun toIdentifier(leagueDatacrunchId: String?): TeamIdentifier {
            return TeamIdentifier(id, competitorId, leagueDatacrunchId)
        }

        fun buildUrlFromTemplate(
            url: String,
            eventTemplateUrlParams: EventTemplateUrlParams? = null,
            league: League? = null
        ): String {
            // Known tokens with no value are replaced by an empty string, so none survive; unknown
            // tokens stay. Example: "/t/{model.id}/{eventId}" with id "12" and no params gives
            // "/t/12/".
            return url
                .replace("{model.id}", id)
                .replace("{model.cmsId.datacrunch}", cmsIdentifiers?.datacrunch ?: "")
                .replace("{model.league.cmsId.datacrunch}", league?.cmsIdentifiers?.datacrunch ?: "")
                .replace("{model.sportType}", league?.sportType?.customKey ?: "")
                .replace("{model.competitorId}", competitorId?.toString() ?: "")
                .replace("{eventId}", eventTemplateUrlParams?.eventId ?: "")
        }

        /**
         * Keeps the team's own logo but takes every template id from the league. A team with no
         * style stays without one, even if the league has a style. Returns a copy and leaves this
         * team unchanged.
         */
        fun fromLeague(league: League): Team {
            val leagueStyle = style?.let {
                StyleEntity(
                    it.logo,
                    league.style?.eventTemplateId,
                    league.style?.teamTemplateId,
                    league.style?.leagueTemplateId,
                    league.style?.playerTemplateId
                )
            }
            return this.copy(style = leagueStyle)
        }

        /**
         * A team without a competitor id never matches: 5 against 5 is true, but null against null
         * is false.
         */
        fun hasCompetitorId(competitorId: Int?) =
            if (this.competitorId == null) false else this.competitorId == competitorId
    }

    /**
     * Unlike Team, a league defaults to accessible and to showing the scoreboard link.
     */
    @Serializable
    data class League(
        override val id: String = "",
        override val fullName: String = "",
        override val shortName: String = "",
        override val abbreviation: String = "",
        override val isAccessible: Boolean = true,
        override val style: StyleEntity? = null,
        @SerialName("cmsId")
        override val cmsIdentifiers: CmsIdentifiers? = null,
        override val adInfo: AdInfo.Section? = null,
        override val analyticsInfo: AnalyticsInfoEntity? = null,
        override val displayScoreboardLink: Boolean = true,
        override val scoreboardLinkText: String? = null,
        override val scoreboardLinkLocation: String? = null,
        override val isFeatured: Boolean = false,
        override val teamUsesLeagueTemplate: Boolean = false,
        @SerialName("teams")
        val teamIds: List<String>? = emptyList(),
        @Transient
        var teams: List<Team>? = null,
        val eventTemplateId: String? = null,
        val eventNavigationType: EventNavigationType = EventNavigationType.EVENT,
        @SerialName("sportType")
        private val rawSportType: String = "",
        val gameDetailsUrl: String? = null,
        val isSecondaryLeague: Boolean = false,
        val displayOnScoreboard: Boolean = false,
        val featuredStats: List<StatLabel> = emptyList(),
        val rules: LeagueRules? = null,
        val rollOverTime: String = "03:00",
        val isARCompatible: Boolean = false,
        val scoreboardSubtitleText: String? = null,
        val scoreboardDateRange: ScoreboardDateRange = ScoreboardDateRange.DAY,
        val multiplexCollectionId: String? = null,
        val useNextGenSportsApi: Boolean = false,
        val useLocationAsTeamName: Boolean = false,
        val useAsNativeWidget: Boolean = false,
        val useAsNativeWidgetNews: Boolean = false,
        val primaryColor: String? = null,
        /** Its teams' logos are flags (national teams), shown as circles. */
        val useFlagLogo: Boolean = false,
        /** A league the configuration keeps but hides: no team is looked up under it. */
        val isHidden: Boolean = false,
    ) : TeamEntity() {

        // Resolved once from the raw value, falling back to Sport.EMPTY when no key matches
        @Transient
        val sportType: Sport = Sport.values().find { rawSportType.equals(it.customKey, ignoreCase = true) }
            ?: Sport.EMPTY

        // Ignores the argument and uses the league's own datacrunch id.
        override fun toIdentifier(leagueDatacrunchId: String?): LeagueIdentifier {
            return LeagueIdentifier(id, datacrunchId)
        }

        fun buildUrlFromTemplate(
            url: String,
            eventTemplateUrlParams: EventTemplateUrlParams? = null
        ): String {
            val datacrunchId = cmsIdentifiers?.datacrunch ?: ""
            // Falls back to the datacrunch id, so with datacrunch "abc" and no scoreboard query,
            // {model.cmsId.scoreboardQuery} becomes "abc".
            val scoreBoardQuery = cmsIdentifiers?.scoreboardQuery ?: datacrunchId
            val result = url
                .replace("{model.id}", id)
                .replace("{model.sportType}", sportType.customKey)
                .replace("{model.cmsId.datacrunch}", datacrunchId)
                .replace("{model.cmsId.scoreboardQuery}", scoreBoardQuery)
            // Unlike Team, {eventId} is left in the URL when no params are given.
            return eventTemplateUrlParams?.let { result.replace("{eventId}", it.eventId) } ?: result
        }

        fun hasTeams(): Boolean {
            // Checks only the serialized "teams" id list, not the transient resolved teams.
            return !this.teamIds.isNullOrEmpty()
        }

        companion object {
            const val IIHF_MEN_DATACRUNCH_ID = "iihf_men"
            const val IIHF_WOMEN_DATACRUNCH_ID = "iihf_women"
            const val IIHF_JUNIOR_DATACRUNCH_ID = "iihf_juniors"
            const val OLYMPICS_DATACRUNCH_ID = "olympics"
            const val NASCAR_DATACRUNCH_ID = "nascar"
            const val CURLING_DATACRUNCH_ID = "curling"
            const val FORM1_DATACRUNCH_ID = "form1"
        }
    }

    /**
     * Relies entirely on the base defaults: empty strings, false flags and null objects.
     */
    @Serializable
    object NoTeamEntity : TeamEntity()

    /**
     * Serialized under the lowercase names; League uses EVENT when the field is absent.
     */
    @Serializable
    enum class EventNavigationType {
        @SerialName("none") NONE,
        @SerialName("event") EVENT,
        @SerialName("season") SEASON
    }

    /**
     * Team and League override this, so this body is reached for NoTeamEntity, which yields null;
     * the when stays exhaustive because the class is sealed.
     */
    open fun toIdentifier(leagueDatacrunchId: String? = null): SportIdentifier? {
        return when (this) {
            is Team -> toIdentifier(leagueDatacrunchId)
            is League -> toIdentifier(leagueDatacrunchId)
            NoTeamEntity -> null
        }
    }

    companion object {
        /**
         * Lowercases with Locale.ROOT so the result does not depend on the device language, then
         * turns each space into a hyphen: "Ice Hockey" becomes "ice-hockey". A null category is
         * passed on to orDefault.
         */
        fun getCategoryId(category: String?): String =
            category?.lowercase(Locale.ROOT)?.replace(" ", "-").orDefault()
    }
}
