package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey

// Part of the KWordTranslation class: the search, settings, shootout, track, tracker,
// trade tracker and video highlight translation keys, with their accessors.
// Members used here and declared in other parts of the class:
//   private val statsTableDriverPoints: KWordTranslation
//   private val statsTableNoValueAccessibility: KWordTranslation
//   private val statsTotalRowTitle: KWordTranslation
//   private val subscriptionManageDialogTitle: KWordTranslation
//   private val substituteAccessibility: KWordTranslation
//   private val surveyDismissButtonText: KWordTranslation
//   private val surveySnoozeButtonText: KWordTranslation
//   private val surveyStartButtonText: KWordTranslation
//   private val tennisServeAccessibility: KWordTranslation
//   private val timeRangeFrom: KWordTranslation
//   private val timeRangeTo: KWordTranslation
//   private val timeoutNumberAccessibility: KWordTranslation
//   private val timeoutNumberAccessibility0: KWordTranslation
//   private val timeoutNumberAccessibility1: KWordTranslation
//   private val toolbarBackDescription: KWordTranslation
//   private val toolbarLogoDescription: KWordTranslation
//   private val toolbarTeamDetailsAccessibilityHintActivate: KWordTranslation
//   private val toolbarTeamDetailsAccessibilityHintActivated: KWordTranslation
//   private val toolbarTeamDetailsAccessibilityHintDeactivate: KWordTranslation
//   private val toolbarTeamDetailsAccessibilityHintDeactivated: KWordTranslation
//   private val toolbarTeamDetailsFavourites: KWordTranslation
//   private val toolbarTeamDetailsNotifications: KWordTranslation
//   private val trackInfoCircuitLengthTitle: KWordTranslation
//   private val trackInfoKm: KWordTranslation
//   private val trackInfoKmH: KWordTranslation
//   private val trackInfoRaceDistanceTitle: KWordTranslation
//   private val trackInfoTopSpeedTitle: KWordTranslation
//   private val trackInfoTotalLapsTitle: KWordTranslation
//   private val trackerAllContractTypes: KWordTranslation
//   private val trackerAllPositions: KWordTranslation
//   private val trackerAllRounds: KWordTranslation
//   private val trackerAllSigningTypes: KWordTranslation
//   private val trackerAllTeams: KWordTranslation
//   private val trackerAllTrades: KWordTranslation
//   private val trackerCanadianTrade: KWordTranslation
//   private val trackerFilterActiveChipLabel: KWordTranslation
//   private val trackerFilterClearAccessibility: KWordTranslation
//   private val trackerOpenTeamPageAccessibility: KWordTranslation
//   private val trackerRound: KWordTranslation
//   private val trackerSearchPlaceholder: KWordTranslation
//   private val tradeTrackerAccessibilityTrade: KWordTranslation
//   private val tradeTrackerAccessibilityTradeDetails: KWordTranslation
//   private val tradeTrackerCashConsideration: KWordTranslation
//   private val tradeTrackerConditionalRoundPick: KWordTranslation
//   private val tradeTrackerCta: KWordTranslation
//   private val tradeTrackerFutureConsideration: KWordTranslation
//   private val tradeTrackerMajor: KWordTranslation
//   private val tradeTrackerRoundPick: KWordTranslation
//   private val versus: KWordTranslation
//   private val videoHighlightTypeInteractive: KWordTranslation
//   private val videoHighlightTypeRegular: KWordTranslation
//   private val videoHighlightTypeRegularAvailable: KWordTranslation
//   private val videoHighlightTypeRegularWatch: KWordTranslation
//   private val videos: KWordTranslation
data class KWordTranslation(override val translationKey: String) : KWordKey {

    /**
     * Because KWordTranslation is a data class over translationKey alone, any two instances built
     * from the same string are equal and share a hashCode, so the constants here carry nothing
     * beyond their key. The initialized entries below are built once, when the companion object is
     * first used. The string passed in is the translationKey exposed through KWordKey, so a
     * constant may be renamed but its string must keep matching the translation entry.
     */
    companion object {
        /**
         * Each initialized constant's key is its own name in lower case, as in SEE_FULL_BIO and
         * "see_full_bio". Keep that pattern when adding entries. Long names only wrap the
         * initializer onto the next line.
         */
        val SEARCH_CATEGORY_NEWS_BUTTON_TITLE_SUGGESTION =
            KWordTranslation("search_category_news_button_title_suggestion")
        val SEARCH_CATEGORY_TOP_RESULTS_BUTTON_ACCESSIBILITY =
            KWordTranslation("search_category_top_results_button_accessibility")
        val SEARCH_CATEGORY_TOP_RESULTS_BUTTON_TITLE =
            KWordTranslation("search_category_top_results_button_title")
        val SEARCH_FIELD_PLACEHOLDER_TEXT = KWordTranslation("search_field_placeholder_text")
        val SEARCH_HISTORY_DELETE = KWordTranslation("search_history_delete")
        val SEARCH_HISTORY_TITLE = KWordTranslation("search_history_title")
        val SEARCH_INITIAL_STATE_MESSAGE = KWordTranslation("search_initial_state_message")
        val SEARCH_MORE_NEWS = KWordTranslation("search_more_news")
        val SEARCH_MORE_TEAMS_LEAGUES = KWordTranslation("search_more_teams_leagues")
        val SEARCH_NO_RESULTS_MESSAGE = KWordTranslation("search_no_results_message")
        val SEARCH_RESULTS_CORRECTION = KWordTranslation("search_results_correction")
        /**
         * This key and SEARCH_RESULTS_CORRECTION differ by one letter and are separate entries, so
         * each needs its own text in every language.
         */
        val SEARCH_RESULT_CORRECTION = KWordTranslation("search_result_correction")
        val SEARCH_TITLE = KWordTranslation("search_title")
        /**
         * SECOND and SECONDS are separate keys, so choosing between them is left to the code that
         * reads them.
         */
        val SECOND = KWordTranslation("second")
        val SECONDS = KWordTranslation("seconds")
        val SEE_ALL = KWordTranslation("see_all")
        val SEE_FULL_BIO = KWordTranslation("see_full_bio")
        val SEE_FULL_STANDINGS = KWordTranslation("see_full_standings")
        val SERVER_ERROR_DESCRIPTION = KWordTranslation("server_error_description")
        val SERVER_ERROR_TITLE = KWordTranslation("server_error_title")
        val SETTINGS_ACCOUNT_DIRECT_SECTION_TITLE =
            KWordTranslation("settings_account_direct_section_title")
        val SETTINGS_ACCOUNT_SECTION_TITLE = KWordTranslation("settings_account_section_title")
        val SETTINGS_APP_SETTINGS_SECTION_APPEARANCE =
            KWordTranslation("settings_app_settings_section_appearance")
        val SETTINGS_APP_SETTINGS_SECTION_DEFAULT_TAB =
            KWordTranslation("settings_app_settings_section_default_tab")
        val SETTINGS_APP_SETTINGS_SECTION_FONT_SIZE =
            KWordTranslation("settings_app_settings_section_font_size")
        val SETTINGS_APP_SETTINGS_SECTION_MOBILE_NETWORKS =
            KWordTranslation("settings_app_settings_section_mobile_networks")
        val SETTINGS_APP_SETTINGS_SECTION_TITLE =
            KWordTranslation("settings_app_settings_section_title")
        val SETTINGS_COMMENTS_ACCOUNT_SECTION_TITLE =
            KWordTranslation("settings_comments_account_section_title")
        val SETTINGS_DELETE_ACCOUNT_BUTTON =
            KWordTranslation("settings_delete_account_button")
        val SETTINGS_GENERAL_SECTION_DEVICE_MODEL =
            KWordTranslation("settings_general_section_device_model")
        val SETTINGS_GENERAL_SECTION_EMAIL =
            KWordTranslation("settings_general_section_email")
        val SETTINGS_GENERAL_SECTION_TITLE =
            KWordTranslation("settings_general_section_title")
        val SETTINGS_GENERAL_SECTION_VERSION =
            KWordTranslation("settings_general_section_version")
        val SETTINGS_MANAGE_SUBSCRIPTION_ERROR =
            KWordTranslation("settings_manage_subscription_error")
        val SETTINGS_NOTIFICATIONS_SECTION_TITLE =
            KWordTranslation("settings_notifications_section_title")
        val SETTINGS_PRIVACY_BUTTON =
            KWordTranslation("settings_privacy_button")
        val SETTINGS_PRIVACY_NOTICE =
            KWordTranslation("settings_privacy_notice")
        val SETTINGS_PRIVACY_SECTION_TITLE =
            KWordTranslation("settings_privacy_section_title")
        val SETTINGS_RESTORE_PURCHASE_BUTTON =
            KWordTranslation("settings_restore_purchase_button")
        val SETTINGS_SIGN_IN =
            KWordTranslation("settings_sign_in")
        val SETTINGS_SIGN_OUT =
            KWordTranslation("settings_sign_out")
        val SETTINGS_SIGN_OUT_DIALOG_BUTTON =
            KWordTranslation("settings_sign_out_dialog_button")
        val SETTINGS_SIGN_OUT_DIALOG_MESSAGE =
            KWordTranslation("settings_sign_out_dialog_message")
        val SETTINGS_SIGN_OUT_DIALOG_TITLE =
            KWordTranslation("settings_sign_out_dialog_title")
        val SETTINGS_SPORT_EVENTS_NOTIFICATIONS_BUTTON =
            KWordTranslation("settings_sport_events_notifications_button")
        val SETTINGS_SUBSCRIBE_BUTTON =
            KWordTranslation("settings_subscribe_button")
        val SETTINGS_SUBSCRIPTIONS_BUTTON =
            KWordTranslation("settings_subscriptions_button")
        val SETTINGS_SUBSCRIPTIONS_SECTION_TITLE =
            KWordTranslation("settings_subscriptions_section_title")
        val SETTINGS_TITLE =
            KWordTranslation("settings_title")
        /**
         * SHOOTOUT, SHOOTOUT_ABBREVIATION and SOCCER_SHOOTOUT are three independent keys, and a
         * change to one does not reach the others.
         */
        val SHOOTOUT = KWordTranslation("shootout")
        val SHOOTOUT_ABBREVIATION = KWordTranslation("shootout_abbreviation")
        val SOCCER_SHOOTOUT = KWordTranslation("soccer_shootout")
        val SPORT_EVENTS_NOTIFICATIONS_ACTIVE =
            KWordTranslation("sport_events_notifications_active")
        val SPORT_EVENTS_NOTIFICATIONS_TITLE =
            KWordTranslation("sport_events_notifications_title")
        val SPORT_EVENTS_UNSELECTED_LABEL =
            KWordTranslation("sport_events_unselected_label")
        val STATS_FILTER_TITLE =
            KWordTranslation("stats_filter_title")
        /**
         * This key is distinct from STATS_FILTER_TITLE above, so text changed in one entry does
         * not carry over to the other.
         */
        val STATS_FILTER_TITLE_COUNT =
            KWordTranslation("stats_filter_title_count")
        /**
         * TRACK is initialized directly, while the TRACK_INFO_* constants further down read
         * private members instead.
         */
        val TRACK =
            KWordTranslation("track")

        /**
         * From here on each constant has a getter and no initializer, so nothing is stored in the
         * companion. Every read returns whatever the matching private member holds, and the public
         * type is inferred from that member. Renaming or removing one of those private members
         * breaks the getter that reads it, so the public name and the private one have to change
         * together.
         */
        val SUBSCRIPTION_MANAGE_DIALOG_TITLE
            get() = subscriptionManageDialogTitle
        val SURVEY_DISMISS_BUTTON_TEXT
            get() = surveyDismissButtonText
        val SURVEY_SNOOZE_BUTTON_TEXT
            get() = surveySnoozeButtonText
        val SURVEY_START_BUTTON_TEXT
            get() = surveyStartButtonText
        /**
         * This key and the _0 and _1 variants below are three separate entries. Picking the
         * variant happens wherever they are read, not here.
         */
        val TIMEOUT_NUMBER_ACCESSIBILITY
            get() = timeoutNumberAccessibility
        val TIMEOUT_NUMBER_ACCESSIBILITY_0
            get() = timeoutNumberAccessibility0
        val TIMEOUT_NUMBER_ACCESSIBILITY_1
            get() = timeoutNumberAccessibility1
        val SUBSTITUTE_ACCESSIBILITY
            get() = substituteAccessibility
        val STATS_TABLE_DRIVER_POINTS
            get() = statsTableDriverPoints
        val STATS_TABLE_NO_VALUE_ACCESSIBILITY
            get() = statsTableNoValueAccessibility
        val STATS_TOTAL_ROW_TITLE
            get() = statsTotalRowTitle
        val TENNIS_SERVE_ACCESSIBILITY
            get() = tennisServeAccessibility
        val TIME_RANGE_FROM
            get() = timeRangeFrom
        val TIME_RANGE_TO
            get() = timeRangeTo
        val TOOLBAR_BACK_DESCRIPTION
            get() = toolbarBackDescription
        val TOOLBAR_LOGO_DESCRIPTION
            get() = toolbarLogoDescription
        /**
         * ACTIVATE, ACTIVATED, DEACTIVATE and DEACTIVATED are four separate entries, so the caller
         * chooses which one fits the current toolbar state.
         */
        val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_ACTIVATE
            get() = toolbarTeamDetailsAccessibilityHintActivate
        val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_ACTIVATED
            get() = toolbarTeamDetailsAccessibilityHintActivated
        val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_DEACTIVATE
            get() = toolbarTeamDetailsAccessibilityHintDeactivate
        val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_DEACTIVATED
            get() = toolbarTeamDetailsAccessibilityHintDeactivated
        val TOOLBAR_TEAM_DETAILS_FAVOURITES
            get() = toolbarTeamDetailsFavourites
        val TOOLBAR_TEAM_DETAILS_NOTIFICATIONS
            get() = toolbarTeamDetailsNotifications

        val VERSUS
            get() = versus

        val VIDEO_HIGHLIGHT_TYPE_INTERACTIVE
            get() = videoHighlightTypeInteractive
        val VIDEO_HIGHLIGHT_TYPE_REGULAR
            get() = videoHighlightTypeRegular
        val VIDEO_HIGHLIGHT_TYPE_REGULAR_AVAILABLE
            get() = videoHighlightTypeRegularAvailable
        val VIDEO_HIGHLIGHT_TYPE_REGULAR_WATCH
            get() = videoHighlightTypeRegularWatch

        val VIDEOS
            get() = videos

        val TRACKER_ALL_CONTRACT_TYPES
            get() = trackerAllContractTypes
        val TRACKER_ALL_POSITIONS
            get() = trackerAllPositions
        val TRACKER_ALL_ROUNDS
            get() = trackerAllRounds
        val TRACKER_ALL_SIGNING_TYPES
            get() = trackerAllSigningTypes
        val TRACKER_ALL_TEAMS
            get() = trackerAllTeams
        val TRACKER_ALL_TRADES
            get() = trackerAllTrades
        val TRACKER_CANADIAN_TRADE
            get() = trackerCanadianTrade
        val TRACKER_FILTER_ACTIVE_CHIP_LABEL
            get() = trackerFilterActiveChipLabel
        val TRACKER_FILTER_CLEAR_ACCESSIBILITY
            get() = trackerFilterClearAccessibility
        val TRACKER_OPEN_TEAM_PAGE_ACCESSIBILITY
            get() = trackerOpenTeamPageAccessibility
        val TRACKER_ROUND
            get() = trackerRound
        val TRACKER_SEARCH_PLACEHOLDER
            get() = trackerSearchPlaceholder

        val TRACK_INFO_CIRCUIT_LENGTH_TITLE
            get() = trackInfoCircuitLengthTitle
        val TRACK_INFO_KM
            get() = trackInfoKm
        val TRACK_INFO_KM_H
            get() = trackInfoKmH
        val TRACK_INFO_RACE_DISTANCE_TITLE
            get() = trackInfoRaceDistanceTitle
        val TRACK_INFO_TOP_SPEED_TITLE
            get() = trackInfoTopSpeedTitle
        val TRACK_INFO_TOTAL_LAPS_TITLE
            get() = trackInfoTotalLapsTitle

        /**
         * The TRADE_TRACKER_* constants read their own private members and share none with the
         * TRACKER_* group above.
         */
        val TRADE_TRACKER_ACCESSIBILITY_TRADE
            get() = tradeTrackerAccessibilityTrade
        val TRADE_TRACKER_ACCESSIBILITY_TRADE_DETAILS
            get() = tradeTrackerAccessibilityTradeDetails
        val TRADE_TRACKER_CASH_CONSIDERATION
            get() = tradeTrackerCashConsideration
        val TRADE_TRACKER_CONDITIONAL_ROUND_PICK
            get() = tradeTrackerConditionalRoundPick
        val TRADE_TRACKER_CTA
            get() = tradeTrackerCta
        val TRADE_TRACKER_FUTURE_CONSIDERATION
            get() = tradeTrackerFutureConsideration
        val TRADE_TRACKER_MAJOR
            get() = tradeTrackerMajor
        val TRADE_TRACKER_ROUND_PICK
            get() = tradeTrackerRoundPick
    }
}
