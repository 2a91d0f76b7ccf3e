/*
 * Holds the SDK's shared compile-time values in one singleton object: brace-wrapped tokens such as
 * {brand} or {lang}, bare key names for context and standings parameters, image ratios and pixel
 * sizes, time conversions, scoreboard tab identifiers and service identifiers. It keeps no state
 * and has no methods, so callers read each constant directly.
 */
package com.evtara.media.sdk.constants

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object Const {

    /**
     * Shares its "-" value with SCORING_SUMMARY_WIDGET_SCORE_SEPARATOR, but they are separate
     * constants, so changing one leaves the other as it is.
     */
    const val STAT_PLACEHOLDER = "-"
    const val CATEGORY = "{category}"
    const val ASSOCIATION = "association"
    const val BRAND = "{brand}"
    const val LEAGUES = "{leagues}"
    const val SEO_IDENTIFIER = "seoIdentifier"
    const val MODEL_ID = "{model.id}"
    const val MODEL_SPORT_TYPE = "{model.sportType}"
    const val MODEL_SCOREBOARD_QUERY = "{model.cmsId.scoreboardQuery}"
    const val MODEL_SEO_IDENTIFIER = "{model.seoIdentifier}"
    const val MODEL_DATACRUNCH = "{model.cmsId.datacrunch}"
    const val MODEL_DATACRUNCH_LEAGUE = "{model.league.cmsId.datacrunch}"

    /**
     * The f suffix forces float division: 16f / 9 is about 1.778, whereas integer 16 / 9 would
     * give 1; likewise 2f / 3 below is about 0.667.
     */
    const val VIDEO_THUMBNAIL_RATIO = 16f / 9
    const val VIDEO_POSTER_RATIO = 2f / 3
    const val SQUARE_THUMBNAIL_RATIO = 1f

    const val TAPAD_URL = "https://pixel.tapad.com/"
    const val TAPAD_PARTNER_ID = "TAPAD_PARTNER_ID_PLACEHOLDER"

    const val COMPETITOR_ID = "{model.competitorId}"
    const val NUMBER_OF_PLAYERS = "{nbPlayersToDisplay}"
    const val PLAYER_POSITION = "position"
    const val PLAYER_POSITION_FR = "positionFr"

    /**
     * Unlike the brace-wrapped tokens above, these context keys are bare names without braces.
     */
    const val CONTEXT_TEAM_SHORT_NAME = "teamShortName"
    const val CONTEXT_LEAGUE_SEO_ID = "leagueSeoIdentifier"
    const val CONTEXT_COMPETITOR_ID = "competitorId"
    const val CONTEXT_PLAYER_ID = "playerId"
    const val CONTEXT_DATE = "date"
    const val CONTEXT_TEAM_SEO_ID = "teamSeoIdentifier"
    const val CONTEXT_PLAYER_SEO_ID = "playerSeoIdentifier"

    const val CLUSTER_STANDINGS_SPORT = "{sport}"
    const val CLUSTER_STANDINGS_GROUP = "{group}"
    const val CLUSTER_STANDINGS_LEAGUE = "{league}"
    const val CLUSTER_STANDINGS_SEASON = "season"
    const val CLUSTER_STANDINGS_SEASON_TYPE = "seasonType"
    const val CLUSTER_STANDINGS_NUMBER_TO_SHOW = "numberToShow"

    const val COLLECTION_ID = "{collectionId}"
    const val LOCALE = "{lang}"
    const val START_TIME = "{startTime}"
    const val END_TIME = "{endTime}"
    const val EVENT_ID = "{eventId}"
    const val SCORING_SUMMARY_WIDGET_SCORE_SEPARATOR = "-"

    /**
     * Sizes run from large to small, 512, 256 and 150, so small is not half of medium.
     */
    const val LARGE_IMAGE_SIZE_PX = 512
    const val MEDIUM_IMAGE_SIZE_PX = 256
    const val SMALL_IMAGE_SIZE_PX = 150

    // Betting
    const val NEXT_GEN_BETTING_WAGER_TYPE = "{wagerType}"

    // Braze
    const val BRAZE_ALERT_TOPICS_ATTRIBUTE_KEY = "Alert Categories"

    const val VIDEO_TYPE = "{videoType}"

    /**
     * 3600 equals 60 times SECONDS_PER_MINUTES.
     */
    const val SECONDS_PER_HOUR = 3600
    const val SECONDS_PER_MINUTES = 60

    const val SCOREBOARD_ALL_LEAGUES_TAB_ID = "ALL_LEAGUES_TAB_ID"
    const val SCOREBOARD_BROADCAST_TAB_ID = "BROADCAST_TAB_ID"

    // DATE
    const val DATE_FILTERS = "{dateFilters}"

    const val COM_SCORE_PUBLISHER_ID = "COM_SCORE_PUBLISHER_ID_PLACEHOLDER"
}
