package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * A typed key into the kword translation tables. The string passed in is the lookup key and must
 * match an entry in the translation files exactly, including case and underscores. The Kotlin
 * property name plays no part in the lookup, so renaming a constant is harmless, but editing the
 * string points the constant at a different entry.
 */
class KWordTranslation(translationKey: String) : KWordKey {
    /**
     * Every key is built once, when the companion object is first initialized. Each public
     * constant hands back that same stored instance, so reading a constant never allocates. Two
     * reads of the same constant therefore give the same reference, which lets callers compare
     * keys by identity or use them as map keys.
     */
    companion object {
        /**
         * Backing instances are listed in byte order of their key strings. The underscore sorts
         * before lowercase letters, so "environment_development" comes before
         * "environments_picker_label", and "error_no_internet_..." comes before
         * "error_not_authorized_...". Keep new entries in this order so that a doubled or
         * misspelled key sits next to its neighbour and is easy to spot.
         */
        private val environmentDevelopment = KWordTranslation("environment_development")
        private val environmentProduction = KWordTranslation("environment_production")
        private val environmentQa = KWordTranslation("environment_qa")
        private val environmentStaging = KWordTranslation("environment_staging")
        private val environmentsPickerLabel = KWordTranslation("environments_picker_label")
        /**
         * Each key string is the lowercase form of its public constant name. For example,
         * ERROR_GAME_STATUS_HEADER_BUTTON reads "error_game_status_header_button". Keep the two in
         * step when adding a key, or searching by either form will miss the other.
         */
        private val errorGameStatusHeaderButton = KWordTranslation("error_game_status_header_button")
        private val errorGameStatusHeaderText = KWordTranslation("error_game_status_header_text")
        /**
         * The generic, no-internet, not-logged-in and not-authorized errors each have separate
         * title, short and long keys. Each form resolves independently, so each form needs its own
         * entry in every translation file.
         */
        private val errorGenericMessageLong = KWordTranslation("error_generic_message_long")
        private val errorGenericMessageShort = KWordTranslation("error_generic_message_short")
        private val errorGenericTitle = KWordTranslation("error_generic_title")
        private val errorNoInternetMessageLong = KWordTranslation("error_no_internet_message_long")
        private val errorNoInternetMessageShort = KWordTranslation("error_no_internet_message_short")
        private val errorNoInternetTitle = KWordTranslation("error_no_internet_title")
        private val errorNotAuthorizedMessageLong = KWordTranslation("error_not_authorized_message_long")
        private val errorNotAuthorizedTitle = KWordTranslation("error_not_authorized_title")
        private val errorNotLoggedInMessageLong = KWordTranslation("error_not_logged_in_message_long")
        private val errorNotLoggedInMessageShort = KWordTranslation("error_not_logged_in_message_short")
        private val errorSubscriptionServiceNotAvailableLong = KWordTranslation("error_subscription_service_not_available_long")
        private val errorSubscriptionServiceNotAvailableTitle = KWordTranslation("error_subscription_service_not_available_title")
        private val expectedGoalsAbbreviation = KWordTranslation("expected_goals_abbreviation")
        private val extraTimeAbbreviation = KWordTranslation("extra_time_abbreviation")
        private val extraView = KWordTranslation("extra_view")
        private val favouritesAdItemAccessibilityLabel = KWordTranslation("favourites_ad_item_accessibility_label")
        private val favouritesArticleItemAccessibilityLabel = KWordTranslation("favourites_article_item_accessibility_label")
        private val favouritesDelete = KWordTranslation("favourites_delete")
        private val favouritesEdit = KWordTranslation("favourites_edit")
        private val favouritesEditAccessibilityLabel = KWordTranslation("favourites_edit_accessibility_label")
        private val favouritesItemAccessibilityLabel = KWordTranslation("favourites_item_accessibility_label")
        private val favouritesOpenHeaderActionAccessibilityLabel = KWordTranslation("favourites_open_header_action_accessibility_label")
        private val favouritesVideoItemAccessibilityLabel = KWordTranslation("favourites_video_item_accessibility_label")
        private val featuredSectionImageAccessibilityLabel = KWordTranslation("featured_section_image_accessibility_label")
        private val feedGameImmersiveTitle = KWordTranslation("feed_game_immersive_title")
        private val feedGameLive = KWordTranslation("feed_game_live")
        private val feedVideoLive = KWordTranslation("feed_video_live")
        private val fieldPerformanceWidgetAverageScore = KWordTranslation("field_performance_widget_average_score")
        private val fieldPerformanceWidgetHole = KWordTranslation("field_performance_widget_hole")
        private val fieldPerformanceWidgetNoData = KWordTranslation("field_performance_widget_no_data")
        private val fieldPerformanceWidgetPar = KWordTranslation("field_performance_widget_par")
        private val fieldPerformanceWidgetRank = KWordTranslation("field_performance_widget_rank")
        private val fieldPerformanceWidgetRound = KWordTranslation("field_performance_widget_round")
        private val fieldPerformanceWidgetStatsBirdie = KWordTranslation("field_performance_widget_stats_birdie")
        private val fieldPerformanceWidgetStatsBogey = KWordTranslation("field_performance_widget_stats_bogey")
        private val fieldPerformanceWidgetStatsEagle = KWordTranslation("field_performance_widget_stats_eagle")
        private val fieldPerformanceWidgetStatsTwoBogey = KWordTranslation("field_performance_widget_stats_two_bogey")
        private val fieldPerformanceWidgetTitle = KWordTranslation("field_performance_widget_title")
        private val fieldPerformanceWidgetTotal = KWordTranslation("field_performance_widget_total")
        private val fieldPerformanceWidgetTotalRound = KWordTranslation("field_performance_widget_total_round")
        private val fieldPerformanceWidgetYards = KWordTranslation("field_performance_widget_yards")
        private val freeAgencyTrackerBaseballAccessibilityContract = KWordTranslation("free_agency_tracker_baseball_accessibility_contract")
        private val freeAgencyTrackerCta = KWordTranslation("free_agency_tracker_cta")
        private val freeAgencyTrackerEmptyTable = KWordTranslation("free_agency_tracker_empty_table")
        private val freeAgencyTrackerHockeyAccessibilityContract = KWordTranslation("free_agency_tracker_hockey_accessibility_contract")
        private val freeAgencyTrackerMajorSigning = KWordTranslation("free_agency_tracker_major_signing")
        private val futuresColumnCurrent = KWordTranslation("futures_column_current")

        /**
         * Public constants are sorted by constant name, which is not the same order as the backing
         * list. In upper case, 'S' sorts before the underscore, so ENVIRONMENTS_PICKER_LABEL leads
         * ENVIRONMENT_DEVELOPMENT, and the ERROR_NOT_* constants come before ERROR_NO_INTERNET_*.
         * Expect these small swaps when matching a constant to its backing field.
         */
        val ENVIRONMENTS_PICKER_LABEL: KWordTranslation
            get() = environmentsPickerLabel

        val ENVIRONMENT_DEVELOPMENT: KWordTranslation
            get() = environmentDevelopment

        val ENVIRONMENT_PRODUCTION: KWordTranslation
            get() = environmentProduction

        val ENVIRONMENT_QA: KWordTranslation
            get() = environmentQa

        val ENVIRONMENT_STAGING: KWordTranslation
            get() = environmentStaging

        val ERROR_GAME_STATUS_HEADER_BUTTON: KWordTranslation
            get() = errorGameStatusHeaderButton

        val ERROR_GAME_STATUS_HEADER_TEXT: KWordTranslation
            get() = errorGameStatusHeaderText

        val ERROR_GENERIC_MESSAGE_LONG: KWordTranslation
            get() = errorGenericMessageLong

        val ERROR_GENERIC_MESSAGE_SHORT: KWordTranslation
            get() = errorGenericMessageShort

        val ERROR_GENERIC_TITLE: KWordTranslation
            get() = errorGenericTitle

        /**
         * NOT_AUTHORIZED and NOT_LOGGED_IN have different sets of forms. The not-authorized error
         * exposes a title and a long message but no short one, and the not-logged-in error exposes
         * short and long messages but no title. Code picking a form generically cannot assume all
         * three exist for every error.
         */
        val ERROR_NOT_AUTHORIZED_MESSAGE_LONG: KWordTranslation
            get() = errorNotAuthorizedMessageLong

        val ERROR_NOT_AUTHORIZED_TITLE: KWordTranslation
            get() = errorNotAuthorizedTitle

        val ERROR_NOT_LOGGED_IN_MESSAGE_LONG: KWordTranslation
            get() = errorNotLoggedInMessageLong

        val ERROR_NOT_LOGGED_IN_MESSAGE_SHORT: KWordTranslation
            get() = errorNotLoggedInMessageShort

        val ERROR_NO_INTERNET_MESSAGE_LONG: KWordTranslation
            get() = errorNoInternetMessageLong

        val ERROR_NO_INTERNET_MESSAGE_SHORT: KWordTranslation
            get() = errorNoInternetMessageShort

        val ERROR_NO_INTERNET_TITLE: KWordTranslation
            get() = errorNoInternetTitle

        val ERROR_SUBSCRIPTION_SERVICE_NOT_AVAILABLE_LONG: KWordTranslation
            get() = errorSubscriptionServiceNotAvailableLong

        val ERROR_SUBSCRIPTION_SERVICE_NOT_AVAILABLE_TITLE: KWordTranslation
            get() = errorSubscriptionServiceNotAvailableTitle

        val EXPECTED_GOALS_ABBREVIATION: KWordTranslation
            get() = expectedGoalsAbbreviation

        val EXTRA_TIME_ABBREVIATION: KWordTranslation
            get() = extraTimeAbbreviation

        val EXTRA_VIEW: KWordTranslation
            get() = extraView

        val FAVOURITES_AD_ITEM_ACCESSIBILITY_LABEL: KWordTranslation
            get() = favouritesAdItemAccessibilityLabel

        val FAVOURITES_ARTICLE_ITEM_ACCESSIBILITY_LABEL: KWordTranslation
            get() = favouritesArticleItemAccessibilityLabel

        val FAVOURITES_DELETE: KWordTranslation
            get() = favouritesDelete

        val FAVOURITES_EDIT: KWordTranslation
            get() = favouritesEdit

        val FAVOURITES_EDIT_ACCESSIBILITY_LABEL: KWordTranslation
            get() = favouritesEditAccessibilityLabel

        val FAVOURITES_ITEM_ACCESSIBILITY_LABEL: KWordTranslation
            get() = favouritesItemAccessibilityLabel

        val FAVOURITES_OPEN_HEADER_ACTION_ACCESSIBILITY_LABEL: KWordTranslation
            get() = favouritesOpenHeaderActionAccessibilityLabel

        val FAVOURITES_VIDEO_ITEM_ACCESSIBILITY_LABEL: KWordTranslation
            get() = favouritesVideoItemAccessibilityLabel

        val FEATURED_SECTION_IMAGE_ACCESSIBILITY_LABEL: KWordTranslation
            get() = featuredSectionImageAccessibilityLabel

        val FEED_GAME_IMMERSIVE_TITLE: KWordTranslation
            get() = feedGameImmersiveTitle

        val FEED_GAME_LIVE: KWordTranslation
            get() = feedGameLive

        val FEED_VIDEO_LIVE: KWordTranslation
            get() = feedVideoLive

        val FIELD_PERFORMANCE_WIDGET_AVERAGE_SCORE: KWordTranslation
            get() = fieldPerformanceWidgetAverageScore

        val FIELD_PERFORMANCE_WIDGET_HOLE: KWordTranslation
            get() = fieldPerformanceWidgetHole

        val FIELD_PERFORMANCE_WIDGET_NO_DATA: KWordTranslation
            get() = fieldPerformanceWidgetNoData

        val FIELD_PERFORMANCE_WIDGET_PAR: KWordTranslation
            get() = fieldPerformanceWidgetPar

        val FIELD_PERFORMANCE_WIDGET_RANK: KWordTranslation
            get() = fieldPerformanceWidgetRank

        val FIELD_PERFORMANCE_WIDGET_ROUND: KWordTranslation
            get() = fieldPerformanceWidgetRound

        val FIELD_PERFORMANCE_WIDGET_STATS_BIRDIE: KWordTranslation
            get() = fieldPerformanceWidgetStatsBirdie

        val FIELD_PERFORMANCE_WIDGET_STATS_BOGEY: KWordTranslation
            get() = fieldPerformanceWidgetStatsBogey

        val FIELD_PERFORMANCE_WIDGET_STATS_EAGLE: KWordTranslation
            get() = fieldPerformanceWidgetStatsEagle

        val FIELD_PERFORMANCE_WIDGET_STATS_TWO_BOGEY: KWordTranslation
            get() = fieldPerformanceWidgetStatsTwoBogey

        val FIELD_PERFORMANCE_WIDGET_TITLE: KWordTranslation
            get() = fieldPerformanceWidgetTitle

        val FIELD_PERFORMANCE_WIDGET_TOTAL: KWordTranslation
            get() = fieldPerformanceWidgetTotal

        val FIELD_PERFORMANCE_WIDGET_TOTAL_ROUND: KWordTranslation
            get() = fieldPerformanceWidgetTotalRound

        val FIELD_PERFORMANCE_WIDGET_YARDS: KWordTranslation
            get() = fieldPerformanceWidgetYards

        val FREE_AGENCY_TRACKER_BASEBALL_ACCESSIBILITY_CONTRACT: KWordTranslation
            get() = freeAgencyTrackerBaseballAccessibilityContract

        val FREE_AGENCY_TRACKER_CTA: KWordTranslation
            get() = freeAgencyTrackerCta

        val FREE_AGENCY_TRACKER_EMPTY_TABLE: KWordTranslation
            get() = freeAgencyTrackerEmptyTable

        val FREE_AGENCY_TRACKER_HOCKEY_ACCESSIBILITY_CONTRACT: KWordTranslation
            get() = freeAgencyTrackerHockeyAccessibilityContract

        val FREE_AGENCY_TRACKER_MAJOR_SIGNING: KWordTranslation
            get() = freeAgencyTrackerMajorSigning

        val FREE_AGENCY_TRACKER_PLAYER_AGE: KWordTranslation
            get() = freeAgencyTrackerPlayerAge

        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_CAP_HIT: KWordTranslation
            get() = freeAgencyTrackerPlayerContractCapHit

        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_LENGTH: KWordTranslation
            get() = freeAgencyTrackerPlayerContractLength

        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_SALARY: KWordTranslation
            get() = freeAgencyTrackerPlayerContractSalary

        /**
         * A base key comes before its suffixed variants because a prefix always sorts first.
         * CONTRACT_TYPE is followed by CONTRACT_TYPE_ELC, _RFA and _UFA, and HANDEDNESS by its
         * _BATS, _LEFT, _RIGHT, _SHOOTS and _THROWS entries. Each variant is a separate key with
         * its own translation, not a suffix appended at runtime.
         */
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE: KWordTranslation
            get() = freeAgencyTrackerPlayerContractType

        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_ELC: KWordTranslation
            get() = freeAgencyTrackerPlayerContractTypeElc

        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_RFA: KWordTranslation
            get() = freeAgencyTrackerPlayerContractTypeRfa

        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_UFA: KWordTranslation
            get() = freeAgencyTrackerPlayerContractTypeUfa

        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS: KWordTranslation
            get() = freeAgencyTrackerPlayerHandedness

        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_BATS: KWordTranslation
            get() = freeAgencyTrackerPlayerHandednessBats

        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_LEFT: KWordTranslation
            get() = freeAgencyTrackerPlayerHandednessLeft

        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_RIGHT: KWordTranslation
            get() = freeAgencyTrackerPlayerHandednessRight

        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_SHOOTS: KWordTranslation
            get() = freeAgencyTrackerPlayerHandednessShoots

        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_THROWS: KWordTranslation
            get() = freeAgencyTrackerPlayerHandednessThrows

        val FREE_AGENCY_TRACKER_SEARCH_PLACEHOLDER: KWordTranslation
            get() = freeAgencyTrackerSearchPlaceholder

        val FUTURES_COLUMN_CURRENT: KWordTranslation
            get() = futuresColumnCurrent

        val FUTURES_COLUMN_NAME: KWordTranslation
            get() = futuresColumnName

        val FUTURES_COLUMN_OPENING: KWordTranslation
            get() = futuresColumnOpening

        val GAME_EMPTY_NET: KWordTranslation
            get() = gameEmptyNet

        val GAME_EMPTY_NET_ACCESSIBILITY: KWordTranslation
            get() = gameEmptyNetAccessibility

        val GAME_EVENT_DATE_TODAY: KWordTranslation
            get() = gameEventDateToday

        val GAME_EVENT_ODDS_TOTAL: KWordTranslation
            get() = gameEventOddsTotal

        val GAME_LIVE: KWordTranslation
            get() = gameLive

        val GAME_POWER_PLAY: KWordTranslation
            get() = gamePowerPlay

        /**
         * Digits sort before letters, so the "_1_" variant precedes
         * GAME_SINGLE_PLAYER_ACCESSIBILITY_TIME. The two are distinct keys that happen to share
         * most of their name.
         */
        val GAME_SINGLE_PLAYER_1_ACCESSIBILITY_TIME: KWordTranslation
            get() = gameSinglePlayer1AccessibilityTime

        val GAME_SINGLE_PLAYER_ACCESSIBILITY_PTS: KWordTranslation
            get() = gameSinglePlayerAccessibilityPts

        val GAME_SINGLE_PLAYER_ACCESSIBILITY_TIME: KWordTranslation
            get() = gameSinglePlayerAccessibilityTime

        val GAME_SINGLE_PLAYER_COURSE: KWordTranslation
            get() = gameSinglePlayerCourse

        val GAME_SINGLE_PLAYER_DRIVER: KWordTranslation
            get() = gameSinglePlayerDriver

        val GAME_SINGLE_PLAYER_DRIVERS: KWordTranslation
            get() = gameSinglePlayerDrivers

        val GAME_SINGLE_PLAYER_GOLF_NOTABLES: KWordTranslation
            get() = gameSinglePlayerGolfNotables

        val GAME_SINGLE_PLAYER_GOLF_PROJECTED_CUT: KWordTranslation
            get() = gameSinglePlayerGolfProjectedCut

        /**
         * PROJECTED_CUT_EVEN is its own key rather than a formatted form of PROJECTED_CUT.
         * Selecting between the two is left to the caller.
         */
        val GAME_SINGLE_PLAYER_GOLF_PROJECTED_CUT_EVEN: KWordTranslation
            get() = gameSinglePlayerGolfProjectedCutEven

        val GAME_SINGLE_PLAYER_LEADERBOARD: KWordTranslation
            get() = gameSinglePlayerLeaderboard

        val GAME_SINGLE_PLAYER_PAR: KWordTranslation
            get() = gameSinglePlayerPar

        val GAME_SINGLE_PLAYER_PLAYER: KWordTranslation
            get() = gameSinglePlayerPlayer

        val GAME_SINGLE_PLAYER_PLAYERS: KWordTranslation
            get() = gameSinglePlayerPlayers

        val GAME_SINGLE_PLAYER_POS: KWordTranslation
            get() = gameSinglePlayerPos

        val GAME_SINGLE_PLAYER_POSITION: KWordTranslation
            get() = gameSinglePlayerPosition

        val GAME_SINGLE_PLAYER_PTS: KWordTranslation
            get() = gameSinglePlayerPts

        val GAME_SINGLE_PLAYER_RACING_LAPS: KWordTranslation
            get() = gameSinglePlayerRacingLaps

        val GAME_SINGLE_PLAYER_RACING_LAPS_ACCESSIBILITY: KWordTranslation
            get() = gameSinglePlayerRacingLapsAccessibility

        val GAME_SINGLE_PLAYER_TEE_TIME: KWordTranslation
            get() = gameSinglePlayerTeeTime

        val GAME_SINGLE_PLAYER_THRU: KWordTranslation
            get() = gameSinglePlayerThru

        val GAME_SINGLE_PLAYER_TIME_RET: KWordTranslation
            get() = gameSinglePlayerTimeRet

        val GAME_SINGLE_PLAYER_TOTAL: KWordTranslation
            get() = gameSinglePlayerTotal

        val GAME_SINGLE_PLAYER_YARDS: KWordTranslation
            get() = gameSinglePlayerYards

        /**
         * GAME_TEAM_POWER_PLAY is separate from GAME_POWER_PLAY above. Each also pairs with its
         * own ACCESSIBILITY key where one is listed, so a visual label and its spoken counterpart
         * are translated independently.
         */
        val GAME_TEAM_POWER_PLAY: KWordTranslation
            get() = gameTeamPowerPlay

        val GAME_TEAM_POWER_PLAY_ACCESSIBILITY: KWordTranslation
            get() = gameTeamPowerPlayAccessibility

        val GAME_WATCH: KWordTranslation
            get() = gameWatch

        /**
         * The GENERIC_ERROR_MESSAGE_* keys sit alongside the ERROR_GENERIC_* keys but resolve to
         * different entries. Choosing one family over the other changes which translation is
         * shown.
         */
        val GENERIC_EMPTY_SECTION_MESSAGE: KWordTranslation
            get() = genericEmptySectionMessage

        val GENERIC_ERROR_MESSAGE_NETWORK_ERROR: KWordTranslation
            get() = genericErrorMessageNetworkError

        val GENERIC_ERROR_MESSAGE_NO_CONNECTION_ERROR: KWordTranslation
            get() = genericErrorMessageNoConnectionError

        val GENERIC_ERROR_MESSAGE_PLEASE_TRY_AGAIN_LATER: KWordTranslation
            get() = genericErrorMessagePleaseTryAgainLater

        val GENERIC_ERROR_MESSAGE_VIDEO_CHECK_INTERNET_CONNECTION: KWordTranslation
            get() = genericErrorMessageVideoCheckInternetConnection
    }
}
