package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

// Localization keys resolved through KWord.
@Instrumented
public class KWordTranslation(translationKey: String) : KWordKey {
    /**
     * Every constant here is private to the companion object, so only code inside this class body
     * can reach it. Each one is built once, in declaration order, when the class is first
     * initialized; adding an entry adds one more instance created at that point.
     */
    public companion object {

        /**
         * The string passed to the constructor is the key looked up through KWord, and the
         * constant name is always that key in upper case. Renaming a constant does not change the
         * lookup, but editing the string does: the new key must exist in the translation sources,
         * or this entry resolves to something else. The constructor accepts any string, so a
         * mistyped key is not caught here.
         */
        private val MANAGE_BDU_ERROR: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_error")
        private val MANAGE_BDU_REPLACE_CANCEL: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_replace_cancel")
        private val MANAGE_BDU_REPLACE_CONTINUE: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_replace_continue")
        private val MANAGE_BDU_REPLACE_DESCRIPTION: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_replace_description")
        private val MANAGE_BDU_REPLACE_TITLE: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_replace_title")
        private val MANAGE_BDU_UNLINK_CANCEL: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_unlink_cancel")
        private val MANAGE_BDU_UNLINK_CONTINUE: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_unlink_continue")
        private val MANAGE_BDU_UNLINK_DESCRIPTION: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_unlink_description")
        private val MANAGE_BDU_UNLINK_TITLE: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_unlink_title")
        /**
         * Entries are ordered by key string in character order, where '_' sorts before any
         * lowercase letter. For example, "manage_favourites_manage" comes before
         * "manage_favourites_onboarding_description". Insert new keys by that rule so a duplicate
         * sits beside its twin and is easy to spot.
         */
        private val MANAGE_FAVOURITES_MANAGE: KWordTranslation = KWordTranslation(translationKey = "manage_favourites_manage")
        private val MANAGE_FAVOURITES_ONBOARDING_DESCRIPTION: KWordTranslation = KWordTranslation(translationKey = "manage_favourites_onboarding_description")
        private val MANAGE_FAVOURITES_ONBOARDING_DONE: KWordTranslation = KWordTranslation(translationKey = "manage_favourites_onboarding_done")
        private val MANAGE_FAVOURITES_ONBOARDING_SKIP: KWordTranslation = KWordTranslation(translationKey = "manage_favourites_onboarding_skip")
        private val MANAGE_FAVOURITES_ONBOARDING_TITLE: KWordTranslation = KWordTranslation(translationKey = "manage_favourites_onboarding_title")
        /**
         * "manage_favourites_reorder" and its two "_floating_button" variants are three separate
         * keys. Each one needs its own translation, because none of them is derived from another.
         */
        private val MANAGE_FAVOURITES_REORDER: KWordTranslation = KWordTranslation(translationKey = "manage_favourites_reorder")
        private val MANAGE_FAVOURITES_REORDER_CLOSE_FLOATING_BUTTON: KWordTranslation =
                KWordTranslation(translationKey = "manage_favourites_reorder_close_floating_button")
        private val MANAGE_FAVOURITES_REORDER_OPEN_FLOATING_BUTTON: KWordTranslation =
                KWordTranslation(translationKey = "manage_favourites_reorder_open_floating_button")
        private val MANAGE_FAVOURITES_SEARCH_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "manage_favourites_search_accessibility")
        private val MANAGE_FAVOURITES_SEARCH_CLEAR_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "manage_favourites_search_clear_accessibility")
        private val MANAGE_FAVOURITES_SEARCH_EMPTY_RESULTS: KWordTranslation = KWordTranslation(translationKey = "manage_favourites_search_empty_results")
        private val MANAGE_FAVOURITES_SEARCH_PLACEHOLDER: KWordTranslation = KWordTranslation(translationKey = "manage_favourites_search_placeholder")
        private val MANAGE_FAVOURITES_TITLE_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "manage_favourites_title_accessibility")
        /**
         * The base key, "_0" and "_1" are three distinct keys with no fallback between them in
         * this class. Removing one variant does not redirect its lookups to the base key.
         */
        private val MANAGE_FAVOURITES_TITLE_ACCESSIBILITY_0: KWordTranslation =
                KWordTranslation(translationKey = "manage_favourites_title_accessibility_0")
        private val MANAGE_FAVOURITES_TITLE_ACCESSIBILITY_1: KWordTranslation =
                KWordTranslation(translationKey = "manage_favourites_title_accessibility_1")
        private val MANAGE_LEAGUES_HEADER_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "manage_leagues_header_accessibility")
        /**
         * This group mirrors the base, "_0" and "_1" pattern used by the favourites title above.
         * Each suffix is a separate entry and must be kept in step with the translation sources on
         * its own.
         */
        private val MANAGE_LEAGUES_HEADER_ACCESSIBILITY_0: KWordTranslation =
                KWordTranslation(translationKey = "manage_leagues_header_accessibility_0")
        private val MANAGE_LEAGUES_HEADER_ACCESSIBILITY_1: KWordTranslation =
                KWordTranslation(translationKey = "manage_leagues_header_accessibility_1")
        private val MANAGE_LEAGUES_HEADER_LEAGUE: KWordTranslation = KWordTranslation(translationKey = "manage_leagues_header_league")
        /**
         * "manage_leagues_header_league" and "manage_leagues_header_leagues" differ only by a
         * trailing "s". They are two keys, and merging them would drop one of the translations.
         */
        private val MANAGE_LEAGUES_HEADER_LEAGUES: KWordTranslation = KWordTranslation(translationKey = "manage_leagues_header_leagues")
        private val MANAGE_LEAGUES_HEADER_SUGGESTED_LEAGUES: KWordTranslation = KWordTranslation(translationKey = "manage_leagues_header_suggested_leagues")
        private val MANAGE_LEAGUES_HEADER_SUGGESTED_TEAMS: KWordTranslation = KWordTranslation(translationKey = "manage_leagues_header_suggested_teams")
        private val MANAGE_LEAGUES_HEADER_TEAMS: KWordTranslation = KWordTranslation(translationKey = "manage_leagues_header_teams")
        private val MANAGE_LEAGUES_ITEM_SELECTED_HINT: KWordTranslation = KWordTranslation(translationKey = "manage_leagues_item_selected_hint")
        private val MANAGE_LEAGUES_ITEM_UNSELECTED_HINT: KWordTranslation = KWordTranslation(translationKey = "manage_leagues_item_unselected_hint")
        private val MANAGE_LEAGUES_LEAGUE_TAB: KWordTranslation = KWordTranslation(translationKey = "manage_leagues_league_tab")
        private val MANAGE_LEAGUES_TITLE: KWordTranslation = KWordTranslation(translationKey = "manage_leagues_title")
        private val MATCH_UPS_CURRENT_LINE_TITLE: KWordTranslation = KWordTranslation(translationKey = "match_ups_current_line_title")
        private val MATCH_UPS_CURRENT_LINE_TOTAL: KWordTranslation = KWordTranslation(translationKey = "match_ups_current_line_total")
        /**
         * "minute" and "minutes" are separate keys. Choosing between them is left to the caller,
         * not to this class.
         */
        private val MINUTE: KWordTranslation = KWordTranslation(translationKey = "minute")
        private val MINUTES: KWordTranslation = KWordTranslation(translationKey = "minutes")
        private val MOBILE_NETWORKS_DIALOG_CANCEL: KWordTranslation = KWordTranslation(translationKey = "mobile_networks_dialog_cancel")
        private val MOBILE_NETWORKS_DIALOG_DESCRIPTION: KWordTranslation = KWordTranslation(translationKey = "mobile_networks_dialog_description")
        private val MOBILE_NETWORKS_DIALOG_ENABLE_BUTTON: KWordTranslation = KWordTranslation(translationKey = "mobile_networks_dialog_enable_button")
        private val MOBILE_NETWORKS_DIALOG_LEARN_MORE_BUTTON: KWordTranslation = KWordTranslation(translationKey = "mobile_networks_dialog_learn_more_button")
        private val MOBILE_NETWORKS_DIALOG_PROMPT: KWordTranslation = KWordTranslation(translationKey = "mobile_networks_dialog_prompt")
        private val MOBILE_NETWORKS_DIALOG_TITLE: KWordTranslation = KWordTranslation(translationKey = "mobile_networks_dialog_title")
        private val MORE_INFORMATION: KWordTranslation = KWordTranslation(translationKey = "more_information")
        private val MORE_MENU_TITLE: KWordTranslation = KWordTranslation(translationKey = "more_menu_title")
        private val MOVEMENT_NONE_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "movement_none_accessibility")
        private val MULTIPLEX_ADD_EVENT: KWordTranslation = KWordTranslation(translationKey = "multiplex_add_event")
        private val MULTIPLEX_DRAWER_ERROR_MESSAGE: KWordTranslation = KWordTranslation(translationKey = "multiplex_drawer_error_message")
        private val MULTIPLEX_DRAWER_ERROR_RETRY_TEXT: KWordTranslation = KWordTranslation(translationKey = "multiplex_drawer_error_retry_text")
        private val MULTIPLEX_DRAWER_TITLE: KWordTranslation = KWordTranslation(translationKey = "multiplex_drawer_title")
        /**
         * "multiplex_drawer_title_count" is its own key beside "multiplex_drawer_title". Changing
         * one never changes the other.
         */
        private val MULTIPLEX_DRAWER_TITLE_COUNT: KWordTranslation = KWordTranslation(translationKey = "multiplex_drawer_title_count")
        private val MULTIPLEX_DRAWER_TOAST_ERROR: KWordTranslation = KWordTranslation(translationKey = "multiplex_drawer_toast_error")
        private val MULTIPLEX_DRAWER_TOAST_HANGING_ERROR: KWordTranslation = KWordTranslation(translationKey = "multiplex_drawer_toast_hanging_error")
        private val MULTIPLEX_MANAGE_BUTTON: KWordTranslation = KWordTranslation(translationKey = "multiplex_manage_button")
        private val MULTIPLEX_SWAP_TO_MAIN: KWordTranslation = KWordTranslation(translationKey = "multiplex_swap_to_main")
        private val MULTIPLEX_VIDEO_ADD_TO_GRID: KWordTranslation = KWordTranslation(translationKey = "multiplex_video_add_to_grid")
        private val MULTIPLEX_VIDEO_LOCKED: KWordTranslation = KWordTranslation(translationKey = "multiplex_video_locked")
        private val MULTIPLEX_VIDEO_REMOVE_FROM_GRID: KWordTranslation = KWordTranslation(translationKey = "multiplex_video_remove_from_grid")
        private val MULTIPLEX_WATCH_BUTTON: KWordTranslation = KWordTranslation(translationKey = "multiplex_watch_button")
        private val MULTIVIEW_SELECT_CAMERA: KWordTranslation = KWordTranslation(translationKey = "multiview_select_camera")
        private val NEXT_MONTH_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "next_month_accessibility")
        private val NO_CONTENT_DESCRIPTION: KWordTranslation = KWordTranslation(translationKey = "no_content_description")
        private val NO_CONTENT_TITLE: KWordTranslation = KWordTranslation(translationKey = "no_content_title")
        /**
         * "no_content_title" sorts before "not_applicable" because '_' precedes 't'. That is why
         * the two "no_content" entries sit above this one.
         */
        private val NOT_APPLICABLE: KWordTranslation = KWordTranslation(translationKey = "not_applicable")
        private val NOT_NOW_BUTTON: KWordTranslation = KWordTranslation(translationKey = "not_now_button")
        private val NUMBER_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "number_accessibility")
        private val OK_BUTTON: KWordTranslation = KWordTranslation(translationKey = "ok_button")
        private val OPEN_CALENDAR_BUTTON_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "open_calendar_button_accessibility")
        private val OPEN_SYSTEM_SETTINGS_BUTTON: KWordTranslation = KWordTranslation(translationKey = "open_system_settings_button")
        private val OUTCOME_ABBREVIATION_LOSS: KWordTranslation = KWordTranslation(translationKey = "outcome_abbreviation_loss")
        private val OUTCOME_ABBREVIATION_OVERTIME_LOSS: KWordTranslation = KWordTranslation(translationKey = "outcome_abbreviation_overtime_loss")
        private val OUTCOME_ABBREVIATION_TIE: KWordTranslation = KWordTranslation(translationKey = "outcome_abbreviation_tie")
        private val OUTCOME_ABBREVIATION_WIN: KWordTranslation = KWordTranslation(translationKey = "outcome_abbreviation_win")
        private val OVERTIME_ABBREVIATION: KWordTranslation = KWordTranslation(translationKey = "overtime_abbreviation")
        private val PENALTY_ABBREVIATION: KWordTranslation = KWordTranslation(translationKey = "penalty_abbreviation")
        private val PLACE_A_BET: KWordTranslation = KWordTranslation(translationKey = "place_a_bet")
        private val PLAYER_POSITION_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "player_position_accessibility")
        private val POINTS: KWordTranslation = KWordTranslation(translationKey = "points")
        private val PRESENTED_BY: KWordTranslation = KWordTranslation(translationKey = "presented_by")
        private val PREVIOUS_MONTH_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "previous_month_accessibility")
        private val QUARTER_ABBREVIATION: KWordTranslation = KWordTranslation(translationKey = "quarter_abbreviation")
        private val RACING_RESULTS: KWordTranslation = KWordTranslation(translationKey = "racing_results")
        private val RACING_ROUND: KWordTranslation = KWordTranslation(translationKey = "racing_round")
        private val RACING_STATUS_PREFIX: KWordTranslation = KWordTranslation(translationKey = "racing_status_prefix")
        private val RACING_WINNER: KWordTranslation = KWordTranslation(translationKey = "racing_winner")
        private val RED_CARD_NUMBER_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "red_card_number_accessibility")
        /**
         * Only the "_1" variant exists for this key, with no "_0" entry. Each suffixed key has to
         * be declared on its own.
         */
        private val RED_CARD_NUMBER_ACCESSIBILITY_1: KWordTranslation = KWordTranslation(translationKey = "red_card_number_accessibility_1")
        private val RESET_FILTER_BUTTON: KWordTranslation = KWordTranslation(translationKey = "reset_filter_button")
        private val RETRY_BUTTON: KWordTranslation = KWordTranslation(translationKey = "retry_button")
        private val SCHEDULE_ALL_CHANNELS: KWordTranslation = KWordTranslation(translationKey = "schedule_all_channels")
        private val SCHEDULE_ALL_SPORTS: KWordTranslation = KWordTranslation(translationKey = "schedule_all_sports")
        private val SCHEDULE_OTHER_SPORTS: KWordTranslation = KWordTranslation(translationKey = "schedule_other_sports")
        /**
         * "score_indicator_*" precedes "scoreboard_*" because "score_" sorts before "scoreb".
         */
        private val SCORE_INDICATOR_BUTTON_COLLAPSED: KWordTranslation = KWordTranslation(translationKey = "score_indicator_button_collapsed")
        private val SCORE_INDICATOR_BUTTON_EXPANDED: KWordTranslation = KWordTranslation(translationKey = "score_indicator_button_expanded")
        private val SCORE_INDICATOR_LIVE: KWordTranslation = KWordTranslation(translationKey = "score_indicator_live")
        private val SCOREBOARD_ADD_FAVOURITES: KWordTranslation = KWordTranslation(translationKey = "scoreboard_add_favourites")
        private val SCOREBOARD_ALL_LEAGUES_TAB: KWordTranslation = KWordTranslation(translationKey = "scoreboard_all_leagues_tab")
        private val SCOREBOARD_ALL_LEAGUES_TAB_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_all_leagues_tab_accessibility")
        private val SCOREBOARD_BROADCAST_LIVE: KWordTranslation = KWordTranslation(translationKey = "scoreboard_broadcast_live")
        private val SCOREBOARD_BROADCAST_PAST: KWordTranslation = KWordTranslation(translationKey = "scoreboard_broadcast_past")
        private val SCOREBOARD_BROADCAST_TAB: KWordTranslation = KWordTranslation(translationKey = "scoreboard_broadcast_tab")
        private val SCOREBOARD_COLLAPSE_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_collapse_accessibility")
        private val SCOREBOARD_EXPAND_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_expand_accessibility")
        private val SCOREBOARD_FAVOURITES: KWordTranslation = KWordTranslation(translationKey = "scoreboard_favourites")
        private val SCOREBOARD_FILTER_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_filter_accessibility")
        private val SCOREBOARD_MANAGE_FAVOURITES: KWordTranslation = KWordTranslation(translationKey = "scoreboard_manage_favourites")
        private val SCOREBOARD_NO_FAVOURITES: KWordTranslation = KWordTranslation(translationKey = "scoreboard_no_favourites")
        private val SCOREBOARD_NO_GAMES_SCHEDULED: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_no_games_scheduled")
        private val SCOREBOARD_REORDER_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_reorder_title")
        private val SCOREBOARD_TEAM_PLACEHOLDER_NAME: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_team_placeholder_name")
        private val SEARCH_ACCESSIBILITY_OPEN_SECTION: KWordTranslation =
                KWordTranslation(translationKey = "search_accessibility_open_section")
        private val SEARCH_CANCEL_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "search_cancel_accessibility")
        private val SEARCH_CATEGORY_LEAGUES_TEAMS_BUTTON_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "search_category_leagues_teams_button_accessibility")
        private val SEARCH_CATEGORY_LEAGUES_TEAMS_BUTTON_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "search_category_leagues_teams_button_title")
        private val SEARCH_CATEGORY_LEAGUES_TEAMS_BUTTON_TITLE_SUGGESTION: KWordTranslation =
                KWordTranslation(translationKey = "search_category_leagues_teams_button_title_suggestion")
        private val SEARCH_CATEGORY_NEWS_BUTTON_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "search_category_news_button_accessibility")
        private val SEARCH_CATEGORY_NEWS_BUTTON_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "search_category_news_button_title")
        private val SEARCH_CATEGORY_NEWS_BUTTON_TITLE_SUGGESTION: KWordTranslation =
                KWordTranslation(translationKey = "search_category_news_button_title_suggestion")
        private val SEARCH_CATEGORY_TOP_RESULTS_BUTTON_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "search_category_top_results_button_accessibility")
        private val SEARCH_CATEGORY_TOP_RESULTS_BUTTON_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "search_category_top_results_button_title")
        private val SEARCH_FIELD_PLACEHOLDER_TEXT: KWordTranslation =
                KWordTranslation(translationKey = "search_field_placeholder_text")
        private val SEARCH_HISTORY_DELETE: KWordTranslation =
                KWordTranslation(translationKey = "search_history_delete")
        private val SEARCH_HISTORY_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "search_history_title")
        private val SEARCH_INITIAL_STATE_MESSAGE: KWordTranslation =
                KWordTranslation(translationKey = "search_initial_state_message")
        private val SEARCH_MORE_NEWS: KWordTranslation =
                KWordTranslation(translationKey = "search_more_news")
        private val SEARCH_MORE_TEAMS_LEAGUES: KWordTranslation =
                KWordTranslation(translationKey = "search_more_teams_leagues")
        private val SEARCH_NO_RESULTS_MESSAGE: KWordTranslation =
                KWordTranslation(translationKey = "search_no_results_message")
        /**
         * "search_result_correction" and "search_results_correction" differ by a single letter.
         * They are separate lookups and must stay two entries.
         */
        private val SEARCH_RESULT_CORRECTION: KWordTranslation =
                KWordTranslation(translationKey = "search_result_correction")
        private val SEARCH_RESULTS_CORRECTION: KWordTranslation =
                KWordTranslation(translationKey = "search_results_correction")
        private val SEARCH_TITLE: KWordTranslation = KWordTranslation(translationKey = "search_title")
        /**
         * "second" and "seconds" form a singular and plural pair of keys, like "minute" and
         * "minutes". The caller picks one of them.
         */
        private val SECOND: KWordTranslation = KWordTranslation(translationKey = "second")
        private val SECONDS: KWordTranslation = KWordTranslation(translationKey = "seconds")
        private val SEE_ALL: KWordTranslation = KWordTranslation(translationKey = "see_all")
        private val SEE_FULL_BIO: KWordTranslation = KWordTranslation(translationKey = "see_full_bio")
        private val SEE_FULL_STANDINGS: KWordTranslation = KWordTranslation(translationKey = "see_full_standings")
        private val SETTINGS_ACCOUNT_DIRECT_SECTION_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "settings_account_direct_section_title")
        private val SETTINGS_ACCOUNT_SECTION_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "settings_account_section_title")
        private val SETTINGS_APP_SETTINGS_SECTION_APPEARANCE: KWordTranslation =
                KWordTranslation(translationKey = "settings_app_settings_section_appearance")
        private val SETTINGS_APP_SETTINGS_SECTION_DEFAULT_TAB: KWordTranslation =
                KWordTranslation(translationKey = "settings_app_settings_section_default_tab")
        private val SETTINGS_APP_SETTINGS_SECTION_FONT_SIZE: KWordTranslation =
                KWordTranslation(translationKey = "settings_app_settings_section_font_size")
        private val SETTINGS_APP_SETTINGS_SECTION_MOBILE_NETWORKS: KWordTranslation =
                KWordTranslation(translationKey = "settings_app_settings_section_mobile_networks")
        private val SETTINGS_APP_SETTINGS_SECTION_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "settings_app_settings_section_title")
        private val SETTINGS_COMMENTS_ACCOUNT_SECTION_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "settings_comments_account_section_title")
        private val SETTINGS_DELETE_ACCOUNT_BUTTON: KWordTranslation =
                KWordTranslation(translationKey = "settings_delete_account_button")
        private val SETTINGS_GENERAL_SECTION_DEVICE_MODEL: KWordTranslation =
                KWordTranslation(translationKey = "settings_general_section_device_model")
        private val SETTINGS_GENERAL_SECTION_EMAIL: KWordTranslation =
                KWordTranslation(translationKey = "settings_general_section_email")
        private val SETTINGS_GENERAL_SECTION_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "settings_general_section_title")
        private val SETTINGS_GENERAL_SECTION_VERSION: KWordTranslation =
                KWordTranslation(translationKey = "settings_general_section_version")
        private val SETTINGS_MANAGE_SUBSCRIPTION_ERROR: KWordTranslation =
                KWordTranslation(translationKey = "settings_manage_subscription_error")
        private val SETTINGS_NOTIFICATIONS_SECTION_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "settings_notifications_section_title")
        private val SETTINGS_PRIVACY_BUTTON: KWordTranslation =
                KWordTranslation(translationKey = "settings_privacy_button")
        private val SETTINGS_PRIVACY_NOTICE: KWordTranslation =
                KWordTranslation(translationKey = "settings_privacy_notice")
        private val SETTINGS_PRIVACY_SECTION_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "settings_privacy_section_title")
        private val SETTINGS_RESTORE_PURCHASE_BUTTON: KWordTranslation =
                KWordTranslation(translationKey = "settings_restore_purchase_button")
        private val SETTINGS_SIGN_IN: KWordTranslation =
                KWordTranslation(translationKey = "settings_sign_in")
        private val SETTINGS_SIGN_OUT: KWordTranslation =
                KWordTranslation(translationKey = "settings_sign_out")
        private val SETTINGS_SIGN_OUT_DIALOG_BUTTON: KWordTranslation =
                KWordTranslation(translationKey = "settings_sign_out_dialog_button")
        private val SETTINGS_SIGN_OUT_DIALOG_MESSAGE: KWordTranslation =
                KWordTranslation(translationKey = "settings_sign_out_dialog_message")
        private val SETTINGS_SIGN_OUT_DIALOG_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "settings_sign_out_dialog_title")
        private val SETTINGS_SPORT_EVENTS_NOTIFICATIONS_BUTTON: KWordTranslation =
                KWordTranslation(translationKey = "settings_sport_events_notifications_button")
        private val SETTINGS_SUBSCRIBE_BUTTON: KWordTranslation =
                KWordTranslation(translationKey = "settings_subscribe_button")
        private val SETTINGS_SUBSCRIPTIONS_BUTTON: KWordTranslation =
                KWordTranslation(translationKey = "settings_subscriptions_button")
        private val SETTINGS_SUBSCRIPTIONS_SECTION_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "settings_subscriptions_section_title")
        private val SETTINGS_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "settings_title")
        /**
         * "shootout", "shootout_abbreviation" and "soccer_shootout" are three distinct keys. The
         * shorter key is not a fallback for the longer ones.
         */
        private val SHOOTOUT: KWordTranslation = KWordTranslation(translationKey = "shootout")
        private val SHOOTOUT_ABBREVIATION: KWordTranslation =
                KWordTranslation(translationKey = "shootout_abbreviation")
        private val SOCCER_SHOOTOUT: KWordTranslation =
                KWordTranslation(translationKey = "soccer_shootout")
        private val SPORT_EVENTS_NOTIFICATIONS_ACTIVE: KWordTranslation =
                KWordTranslation(translationKey = "sport_events_notifications_active")
        private val SPORT_EVENTS_NOTIFICATIONS_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "sport_events_notifications_title")
        private val SPORT_EVENTS_UNSELECTED_LABEL: KWordTranslation =
                KWordTranslation(translationKey = "sport_events_unselected_label")
        private val STATS_FILTER_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "stats_filter_title")
        /**
         * "stats_filter_title_count" is a sibling of "stats_filter_title", not a variant resolved
         * from it.
         */
        private val STATS_FILTER_TITLE_COUNT: KWordTranslation =
                KWordTranslation(translationKey = "stats_filter_title_count")
        private val STATS_TABLE_DRIVER_POINTS: KWordTranslation =
                KWordTranslation(translationKey = "stats_table_driver_points")
        private val STATS_TABLE_NO_VALUE_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "stats_table_no_value_accessibility")
        private val STATS_TOTAL_ROW_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "stats_total_row_title")
        private val SUBSCRIPTION_MANAGE_DIALOG_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "subscription_manage_dialog_title")
        private val SUBSTITUTE_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "substitute_accessibility")
        private val SURVEY_DISMISS_BUTTON_TEXT: KWordTranslation =
                KWordTranslation(translationKey = "survey_dismiss_button_text")
        private val SURVEY_SNOOZE_BUTTON_TEXT: KWordTranslation =
                KWordTranslation(translationKey = "survey_snooze_button_text")
        private val SURVEY_START_BUTTON_TEXT: KWordTranslation =
                KWordTranslation(translationKey = "survey_start_button_text")
        private val TENNIS_SERVE_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "tennis_serve_accessibility")
        /**
         * "time_range_from" and "time_range_to" sort before "timeout_*" because "time_" precedes
         * "timeo".
         */
        private val TIME_RANGE_FROM: KWordTranslation = KWordTranslation(translationKey = "time_range_from")
        private val TIME_RANGE_TO: KWordTranslation = KWordTranslation(translationKey = "time_range_to")
        private val TIMEOUT_NUMBER_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "timeout_number_accessibility")
        /**
         * This is another base, "_0" and "_1" triple. Every suffix needs its own translation.
         */
        private val TIMEOUT_NUMBER_ACCESSIBILITY_0: KWordTranslation =
                KWordTranslation(translationKey = "timeout_number_accessibility_0")
        private val TIMEOUT_NUMBER_ACCESSIBILITY_1: KWordTranslation =
                KWordTranslation(translationKey = "timeout_number_accessibility_1")
        private val TOOLBAR_BACK_DESCRIPTION: KWordTranslation =
                KWordTranslation(translationKey = "toolbar_back_description")
        private val TOOLBAR_LOGO_DESCRIPTION: KWordTranslation =
                KWordTranslation(translationKey = "toolbar_logo_description")
        private val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_ACTIVATE: KWordTranslation =
                KWordTranslation(translationKey = "toolbar_team_details_accessibility_hint_activate")
        private val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_ACTIVATED: KWordTranslation =
                KWordTranslation(translationKey = "toolbar_team_details_accessibility_hint_activated")
        private val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_DEACTIVATE: KWordTranslation =
                KWordTranslation(translationKey = "toolbar_team_details_accessibility_hint_deactivate")
        private val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_DEACTIVATED: KWordTranslation =
                KWordTranslation(translationKey = "toolbar_team_details_accessibility_hint_deactivated")
        private val TOOLBAR_TEAM_DETAILS_FAVOURITES: KWordTranslation =
                KWordTranslation(translationKey = "toolbar_team_details_favourites")
        private val TOOLBAR_TEAM_DETAILS_NOTIFICATIONS: KWordTranslation =
                KWordTranslation(translationKey = "toolbar_team_details_notifications")
        /**
         * "track" sorts ahead of "track_info_*", and both sort ahead of "tracker_*". The order
         * follows "track" < "track_" < "tracke".
         */
        private val TRACK: KWordTranslation = KWordTranslation(translationKey = "track")
        private val TRACK_INFO_CIRCUIT_LENGTH_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "track_info_circuit_length_title")
        /**
         * "track_info_km" and "track_info_km_h" are separate keys. The second one is not built by
         * appending to the first.
         */
        private val TRACK_INFO_KM: KWordTranslation = KWordTranslation(translationKey = "track_info_km")
        private val TRACK_INFO_KM_H: KWordTranslation = KWordTranslation(translationKey = "track_info_km_h")
        private val TRACK_INFO_RACE_DISTANCE_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "track_info_race_distance_title")
        private val TRACK_INFO_TOP_SPEED_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "track_info_top_speed_title")
        private val TRACK_INFO_TOTAL_LAPS_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "track_info_total_laps_title")
        private val TRACKER_ALL_CONTRACT_TYPES: KWordTranslation =
                KWordTranslation(translationKey = "tracker_all_contract_types")
        private val TRACKER_ALL_POSITIONS: KWordTranslation =
                KWordTranslation(translationKey = "tracker_all_positions")
        private val TRACKER_ALL_ROUNDS: KWordTranslation =
                KWordTranslation(translationKey = "tracker_all_rounds")
        private val TRACKER_ALL_SIGNING_TYPES: KWordTranslation =
                KWordTranslation(translationKey = "tracker_all_signing_types")
        private val TRACKER_ALL_TEAMS: KWordTranslation =
                KWordTranslation(translationKey = "tracker_all_teams")
        private val TRACKER_ALL_TRADES: KWordTranslation =
                KWordTranslation(translationKey = "tracker_all_trades")
        private val TRACKER_CANADIAN_TRADE: KWordTranslation =
                KWordTranslation(translationKey = "tracker_canadian_trade")
        private val TRACKER_FILTER_ACTIVE_CHIP_LABEL: KWordTranslation =
                KWordTranslation(translationKey = "tracker_filter_active_chip_label")
        private val TRACKER_FILTER_CLEAR_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "tracker_filter_clear_accessibility")
        private val TRACKER_OPEN_TEAM_PAGE_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "tracker_open_team_page_accessibility")
        private val TRACKER_ROUND: KWordTranslation =
                KWordTranslation(translationKey = "tracker_round")
        private val TRACKER_SEARCH_PLACEHOLDER: KWordTranslation =
                KWordTranslation(translationKey = "tracker_search_placeholder")
        /**
         * "trade_tracker_*" follows "tracker_*" because "trac" sorts before "trad".
         */
        private val TRADE_TRACKER_ACCESSIBILITY_TRADE: KWordTranslation =
                KWordTranslation(translationKey = "trade_tracker_accessibility_trade")
        private val TRADE_TRACKER_ACCESSIBILITY_TRADE_DETAILS: KWordTranslation =
                KWordTranslation(translationKey = "trade_tracker_accessibility_trade_details")
        private val TRADE_TRACKER_CASH_CONSIDERATION: KWordTranslation =
                KWordTranslation(translationKey = "trade_tracker_cash_consideration")
        private val TRADE_TRACKER_CONDITIONAL_ROUND_PICK: KWordTranslation =
                KWordTranslation(translationKey = "trade_tracker_conditional_round_pick")
        private val TRADE_TRACKER_CTA: KWordTranslation =
                KWordTranslation(translationKey = "trade_tracker_cta")
        private val TRADE_TRACKER_FUTURE_CONSIDERATION: KWordTranslation =
                KWordTranslation(translationKey = "trade_tracker_future_consideration")
        private val TRADE_TRACKER_MAJOR: KWordTranslation =
                KWordTranslation(translationKey = "trade_tracker_major")
        private val TRADE_TRACKER_ROUND_PICK: KWordTranslation =
                KWordTranslation(translationKey = "trade_tracker_round_pick")
        private val VERSUS: KWordTranslation = KWordTranslation(translationKey = "versus")
        private val VIDEO_HIGHLIGHT_TYPE_INTERACTIVE: KWordTranslation =
                KWordTranslation(translationKey = "video_highlight_type_interactive")
        private val VIDEO_HIGHLIGHT_TYPE_REGULAR: KWordTranslation =
                KWordTranslation(translationKey = "video_highlight_type_regular")
        private val VIDEO_HIGHLIGHT_TYPE_REGULAR_AVAILABLE: KWordTranslation =
                KWordTranslation(translationKey = "video_highlight_type_regular_available")
        private val VIDEO_HIGHLIGHT_TYPE_REGULAR_WATCH: KWordTranslation =
                KWordTranslation(translationKey = "video_highlight_type_regular_watch")
        private val VIDEO_PLAYER_ACCESSIBILITY_LABEL: KWordTranslation =
                KWordTranslation(translationKey = "video_player_accessibility_label")
        /**
         * "videos" comes after every "video_*" key because "video_" sorts before "videos".
         */
        private val VIDEOS: KWordTranslation = KWordTranslation(translationKey = "videos")
        private val WATCH_HUB_BACK_TO_LIVE: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_back_to_live")
        private val WATCH_HUB_ICON_ROTATOR_SUFFIX: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_icon_rotator_suffix")
        private val WATCH_HUB_LIVE_SCHEDULE_EMPTY: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_live_schedule_empty")
        private val WATCH_HUB_LIVE_SCHEDULE_ERROR: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_live_schedule_error")
        private val WATCH_HUB_LIVE_SCHEDULE_FILTER_SEARCH_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_live_schedule_filter_search_accessibility")
        private val WATCH_HUB_LIVE_SCHEDULE_FILTER_SEARCH_PLACEHOLDER: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_live_schedule_filter_search_placeholder")
        private val WATCH_HUB_LIVE_SCHEDULE_HEADER_LIVE_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_live_schedule_header_live_title")
        private val WATCH_HUB_LIVE_SCHEDULE_HEADER_PAST_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_live_schedule_header_past_title")
        private val WATCH_HUB_LIVE_SCHEDULE_HEADER_UPCOMING_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_live_schedule_header_upcoming_title")
        private val WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_LIVE: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_live_schedule_item_accessibility_live")
        private val WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_LOCKED: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_live_schedule_item_accessibility_locked")
        private val WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_UPCOMING: KWordTranslation =
                KWordTranslation(translationKey = "watch_hub_live_schedule_item_accessibility_upcoming")
    }
}
