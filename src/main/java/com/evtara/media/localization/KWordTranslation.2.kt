package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * This is the key type passed to KWord lookups. Only the translationKey string identifies a
 * translation. Because this is a data class, equals, hashCode and toString come from that string
 * alone. Two instances built from the same string are equal and interchangeable as map or set
 * keys. The Kotlin property name that holds an instance plays no part in the lookup.
 */
@Instrumented
data class KWordTranslation(override val translationKey: String) : KWordKey {

    /**
     * Each constant is created once, when the companion object is first used, and the same
     * instance is then shared by every caller. The string passed in has to match a key in the
     * translation resources exactly, including case and underscores. Editing a string changes
     * which translation every caller of that constant gets. Renaming the constant changes nothing
     * at runtime.
     */
    companion object {
        val EXTRA_TIME_ABBREVIATION = KWordTranslation("extra_time_abbreviation")
        val FEED_GAME_IMMERSIVE_TITLE = KWordTranslation("feed_game_immersive_title")
        val FEED_GAME_LIVE = KWordTranslation("feed_game_live")
        val FEED_VIDEO_LIVE = KWordTranslation("feed_video_live")
        val EMPTY_FAVOURITES_TITLE = KWordTranslation("empty_favourites_title")
        val EMPTY_FAVOURITES_DESCRIPTION = KWordTranslation("empty_favourites_description")
        val EMPTY_FAVOURITES_BUTTON = KWordTranslation("empty_favourites_button")
        val EXPECTED_GOALS_ABBREVIATION = KWordTranslation("expected_goals_abbreviation")
        val EMPTY_CUSTOM_FEED_TITLE = KWordTranslation("empty_custom_feed_title")
        val EMPTY_CUSTOM_FEED_DESCRIPTION = KWordTranslation("empty_custom_feed_description")
        val HOME_FEED_LAYOUT_ERROR = KWordTranslation("home_feed_layout_error")
        val LEAGUES = KWordTranslation("leagues")
        val LEAGUES_YOUR_FAVOURITES = KWordTranslation("leagues_your_favourites")
        val LEAGUES_MANAGE_FAVOURITES = KWordTranslation("leagues_manage_favourites")
        val LEAGUES_OTHERS_LEAGUES_AND_TEAMS = KWordTranslation("leagues_others_leagues_and_teams")
        val DRAFT_TRACKER_FROM = KWordTranslation("draft_tracker_from")
        val DRAFT_TRACKER_EMPTY_TABLE = KWordTranslation("draft_tracker_empty_table")
        val DRAFT_TRACKER_READ_MORE = KWordTranslation("draft_tracker_read_more")
        val DRAFT_TRACKER_PICK = KWordTranslation("draft_tracker_pick")
        val DRAFT_TRACKER_ACCESSIBILITY = KWordTranslation("draft_tracker_accessibility")
        val LEAGUE_FLOATING_BUTTON_ACCESSIBILITY = KWordTranslation("league_floating_button_accessibility")
        val LOGO_ACCESSIBILITY = KWordTranslation("logo_accessibility")
        val GAME_EMPTY_NET = KWordTranslation("game_empty_net")
        val GAME_EMPTY_NET_ACCESSIBILITY = KWordTranslation("game_empty_net_accessibility")
        val EMPTY_LEAGUE_INJURIES_TITLE = KWordTranslation("empty_league_injuries_title")
        val LEAGUE_INJURIES_ALL_TEAMS = KWordTranslation("league_injuries_all_teams")
        val GAME_TEAM_POWER_PLAY = KWordTranslation("game_team_power_play")
        val GAME_TEAM_POWER_PLAY_ACCESSIBILITY = KWordTranslation("game_team_power_play_accessibility")
        val GAME_POWER_PLAY = KWordTranslation("game_power_play")
        val GAME_EVENT_DATE_TODAY = KWordTranslation("game_event_date_today")
        val GAME_EVENT_ODDS_TOTAL = KWordTranslation("game_event_odds_total")
        val GAME_WATCH = KWordTranslation("game_watch")
        val GAME_LIVE = KWordTranslation("game_live")
        val GAME_SINGLE_PLAYER_POS = KWordTranslation("game_single_player_pos")
        val GAME_SINGLE_PLAYER_THRU = KWordTranslation("game_single_player_thru")
        val GAME_SINGLE_PLAYER_PAR = KWordTranslation("game_single_player_par")
        val GAME_SINGLE_PLAYER_TOTAL = KWordTranslation("game_single_player_total")
        val GAME_SINGLE_PLAYER_TEE_TIME = KWordTranslation("game_single_player_tee_time")
        val GAME_SINGLE_PLAYER_COURSE = KWordTranslation("game_single_player_course")
        val GAME_SINGLE_PLAYER_YARDS = KWordTranslation("game_single_player_yards")
        val GAME_SINGLE_PLAYER_GOLF_PROJECTED_CUT = KWordTranslation("game_single_player_golf_projected_cut")
        val GAME_SINGLE_PLAYER_GOLF_NOTABLES = KWordTranslation("game_single_player_golf_notables")
        val GAME_SINGLE_PLAYER_GOLF_PROJECTED_CUT_EVEN = KWordTranslation("game_single_player_golf_projected_cut_even")
        val GAME_SINGLE_PLAYER_RACING_LAPS = KWordTranslation("game_single_player_racing_laps")
        val GAME_SINGLE_PLAYER_RACING_LAPS_ACCESSIBILITY = KWordTranslation("game_single_player_racing_laps_accessibility")
        val GAME_SINGLE_PLAYER_POSITION = KWordTranslation("game_single_player_position")
        val GAME_SINGLE_PLAYER_TIME_RET = KWordTranslation("game_single_player_time_ret")
        val GAME_SINGLE_PLAYER_DRIVER = KWordTranslation("game_single_player_driver")
        val GAME_SINGLE_PLAYER_DRIVERS = KWordTranslation("game_single_player_drivers")
        val GAME_SINGLE_PLAYER_ACCESSIBILITY_PTS = KWordTranslation("game_single_player_accessibility_pts")
        val GAME_SINGLE_PLAYER_ACCESSIBILITY_TIME = KWordTranslation("game_single_player_accessibility_time")
        val GAME_SINGLE_PLAYER_1_ACCESSIBILITY_TIME = KWordTranslation("game_single_player_1_accessibility_time")
        val GAME_SINGLE_PLAYER_PTS = KWordTranslation("game_single_player_pts")
        val GAME_SINGLE_PLAYER_PLAYER = KWordTranslation("game_single_player_player")
        val GAME_SINGLE_PLAYER_PLAYERS = KWordTranslation("game_single_player_players")
        val GAME_SINGLE_PLAYER_LEADERBOARD = KWordTranslation("game_single_player_leaderboard")
        val GAME_SINGLE_PLAYER_TOTAL_ROUND = KWordTranslation("field_performance_widget_total_round")
        val FIELD_PERFORMANCE_WIDGET_TITLE = KWordTranslation("field_performance_widget_title")
        val FIELD_PERFORMANCE_WIDGET_ROUND = KWordTranslation("field_performance_widget_round")
        val FIELD_PERFORMANCE_WIDGET_TOTAL = KWordTranslation("field_performance_widget_total")
        val FIELD_PERFORMANCE_WIDGET_PAR = KWordTranslation("field_performance_widget_par")
        /**
         * The stored keys here contain a "stats" segment that the constant names leave out. A key
         * therefore cannot be rebuilt from the property name. When tracing a translation, search
         * for the string, not the Kotlin name.
         */
        val FIELD_PERFORMANCE_WIDGET_TWO_BOGEY = KWordTranslation("field_performance_widget_stats_two_bogey")
        val FIELD_PERFORMANCE_WIDGET_BIRDIE = KWordTranslation("field_performance_widget_stats_birdie")
        val FIELD_PERFORMANCE_WIDGET_BOGEY = KWordTranslation("field_performance_widget_stats_bogey")
        val FIELD_PERFORMANCE_WIDGET_EAGLE = KWordTranslation("field_performance_widget_stats_eagle")
        val FIELD_PERFORMANCE_WIDGET_RANK = KWordTranslation("field_performance_widget_rank")
        val FIELD_PERFORMANCE_WIDGET_AVERAGE_SCORE = KWordTranslation("field_performance_widget_average_score")
        val FIELD_PERFORMANCE_WIDGET_HOLE = KWordTranslation("field_performance_widget_hole")
        val FIELD_PERFORMANCE_WIDGET_YARDS = KWordTranslation("field_performance_widget_yards")
        val FIELD_PERFORMANCE_WIDGET_NO_DATA = KWordTranslation("field_performance_widget_no_data")
        val LOADING_TITLE = KWordTranslation("loading_title")
        val ERROR_GENERIC_TITLE = KWordTranslation("error_generic_title")
        val ERROR_NOT_LOGGED_IN_MESSAGE_SHORT = KWordTranslation("error_not_logged_in_message_short")
        val ERROR_NOT_LOGGED_IN_MESSAGE_LONG = KWordTranslation("error_not_logged_in_message_long")
        val ERROR_NOT_AUTHORIZED_TITLE = KWordTranslation("error_not_authorized_title")
        val ERROR_NOT_AUTHORIZED_MESSAGE_LONG = KWordTranslation("error_not_authorized_message_long")
        val ERROR_SUBSCRIPTION_SERVICE_NOT_AVAILABLE_TITLE = KWordTranslation("error_subscription_service_not_available_title")
        val ERROR_SUBSCRIPTION_SERVICE_NOT_AVAILABLE_LONG = KWordTranslation("error_subscription_service_not_available_long")
        val ERROR_GENERIC_MESSAGE_SHORT = KWordTranslation("error_generic_message_short")
        val ERROR_GENERIC_MESSAGE_LONG = KWordTranslation("error_generic_message_long")
        val ERROR_NO_INTERNET_TITLE = KWordTranslation("error_no_internet_title")
        val ERROR_NO_INTERNET_MESSAGE_SHORT = KWordTranslation("error_no_internet_message_short")
        val ERROR_NO_INTERNET_MESSAGE_LONG = KWordTranslation("error_no_internet_message_long")
        val EXTRA_VIEW = KWordTranslation("extra_view")
        val LEARN_MORE = KWordTranslation("learn_more")
        val DROPDOWN_ICON_DESCRIPTION = KWordTranslation("dropdown_icon_description")
        val EDIT_FAVOURITES_CONTAINER_ACCESSIBILITY = KWordTranslation("edit_favourites_container_accessibility")
        val FAVOURITES_ITEM_ACCESSIBILITY_LABEL = KWordTranslation("favourites_item_accessibility_label")
        val FAVOURITES_VIDEO_ITEM_ACCESSIBILITY_LABEL = KWordTranslation("favourites_video_item_accessibility_label")
        val FAVOURITES_ARTICLE_ITEM_ACCESSIBILITY_LABEL = KWordTranslation("favourites_article_item_accessibility_label")
        val FAVOURITES_AD_ITEM_ACCESSIBILITY_LABEL = KWordTranslation("favourites_ad_item_accessibility_label")
        val FAVOURITES_OPEN_HEADER_ACTION_ACCESSIBILITY_LABEL = KWordTranslation("favourites_open_header_action_accessibility_label")
        val FAVOURITES_DELETE = KWordTranslation("favourites_delete")
        val FAVOURITES_EDIT = KWordTranslation("favourites_edit")
        val FAVOURITES_EDIT_ACCESSIBILITY_LABEL = KWordTranslation("favourites_edit_accessibility_label")
        val FUTURES_COLUMN_OPENING = KWordTranslation("futures_column_opening")
        val FUTURES_COLUMN_CURRENT = KWordTranslation("futures_column_current")
        val FUTURES_COLUMN_NAME = KWordTranslation("futures_column_name")
        val HIGHLIGHT_ROTATOR_ITEM_ACCESSIBILITY = KWordTranslation("highlight_rotator_item_accessibility")
        val FEATURED_SECTION_IMAGE_ACCESSIBILITY_LABEL = KWordTranslation("featured_section_image_accessibility_label")
        val HEADSHOT_ACCESSIBILITY = KWordTranslation("headshot_accessibility")
        val HEADSHOT_PLAYER_ACCESSIBILITY = KWordTranslation("headshot_player_accessibility")
        val FREE_AGENCY_TRACKER_EMPTY_TABLE = KWordTranslation("free_agency_tracker_empty_table")
        val FREE_AGENCY_TRACKER_CTA = KWordTranslation("free_agency_tracker_cta")
        val FREE_AGENCY_TRACKER_MAJOR_SIGNING = KWordTranslation("free_agency_tracker_major_signing")
        val FREE_AGENCY_TRACKER_PLAYER_AGE = KWordTranslation("free_agency_tracker_player_age")
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS = KWordTranslation("free_agency_tracker_player_handedness")
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_LEFT = KWordTranslation("free_agency_tracker_player_handedness_left")
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_RIGHT = KWordTranslation("free_agency_tracker_player_handedness_right")
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_BATS = KWordTranslation("free_agency_tracker_player_handedness_bats")
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_THROWS = KWordTranslation("free_agency_tracker_player_handedness_throws")
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_SHOOTS = KWordTranslation("free_agency_tracker_player_handedness_shoots")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE = KWordTranslation("free_agency_tracker_player_contract_type")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_RFA = KWordTranslation("free_agency_tracker_player_contract_type_rfa")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_UFA = KWordTranslation("free_agency_tracker_player_contract_type_ufa")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_ELC = KWordTranslation("free_agency_tracker_player_contract_type_elc")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_LENGTH = KWordTranslation("free_agency_tracker_player_contract_length")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_SALARY = KWordTranslation("free_agency_tracker_player_contract_salary")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_CAP_HIT = KWordTranslation("free_agency_tracker_player_contract_cap_hit")
        val FREE_AGENCY_TRACKER_SEARCH_PLACEHOLDER = KWordTranslation("free_agency_tracker_search_placeholder")
        val FREE_AGENCY_TRACKER_HOCKEY_ACCESSIBILITY_CONTRACT = KWordTranslation("free_agency_tracker_hockey_accessibility_contract")
        val FREE_AGENCY_TRACKER_BASEBALL_ACCESSIBILITY_CONTRACT = KWordTranslation("free_agency_tracker_baseball_accessibility_contract")
        val IAP_PLAN_TITLE_6_MONTHS = KWordTranslation("iap_plan_title_6_months")
        val IAP_PLAN_DESCRIPTIONS_6_MONTHS = KWordTranslation("iap_plan_descriptions_6_months")
        val IAP_PLAN_TITLE_1_DAY = KWordTranslation("iap_plan_title_1_day")
        val IAP_PLAN_DESCRIPTIONS_1_DAY = KWordTranslation("iap_plan_descriptions_1_day")
        val IAP_MANAGE_DTC_ADD_SUBSCRIPTION_BUTTON = KWordTranslation("iap_manage_dtc_add_subscription_button")
        val IAP_MANAGE_BUTTON = KWordTranslation("iap_manage_button")
        val IAP_MANAGE_DTC_PURCHASED_TITLE = KWordTranslation("iap_manage_dtc_purchased_title")
        val IAP_MANAGE_DTC_PURCHASED_STATUS = KWordTranslation("iap_manage_dtc_purchased_status")
        val IAP_MANAGE_DTC_ACCESSIBILITY = KWordTranslation("iap_manage_dtc_accessibility")
        val IAP_MANAGE_DTC_SUBTITLE = KWordTranslation("iap_manage_dtc_subtitle")
        val IAP_PLAN_TITLE_1_MONTH = KWordTranslation("iap_plan_title_1_month")
        val IAP_PLAN_DESCRIPTIONS_1_MONTH = KWordTranslation("iap_plan_descriptions_1_month")
        val IAP_PURCHASE_PLAN_ERROR_TITLE = KWordTranslation("iap_purchase_plan_error_title")
        val IAP_PURCHASE_PLAN_BACKEND_ERROR_MESSAGE = KWordTranslation("iap_purchase_plan_backend_error_message")
        val IAP_CHANGE_PLAN_BUTTON = KWordTranslation("iap_change_plan_button")
        val IAP_CANCEL_PLAN_BUTTON = KWordTranslation("iap_cancel_plan_button")
        val IAP_PLAN_BILLING_TOTAL = KWordTranslation("iap_plan_billing_total")
        /**
         * The billing total, the "plus tax" wording and the per-cycle words are separate keys. Any
         * sentence built from them is assembled by the caller, and this class does not fix the
         * word order.
         */
        val IAP_PLAN_BILLING_CYCLE_PLUS_TAX = KWordTranslation("iap_plan_billing_cycle_plus_tax")
        val IAP_PLAN_BILLING_CYCLE_DAY = KWordTranslation("iap_plan_billing_cycle_day")
        val IAP_PLAN_BILLING_CYCLE_WEEK = KWordTranslation("iap_plan_billing_cycle_week")
        val IAP_PLAN_BILLING_CYCLE_MONTH = KWordTranslation("iap_plan_billing_cycle_month")
        val IAP_PLAN_BILLING_CYCLE_YEAR = KWordTranslation("iap_plan_billing_cycle_year")
        val IAP_PLAN_BILLING_CYCLE_PER = KWordTranslation("iap_plan_billing_cycle_per")
        /**
         * The abbreviated billing-cycle keys are separate from the full forms above. Each form has
         * its own translation entry and can be changed without affecting the other.
         */
        val IAP_PLAN_BILLING_CYCLE_DAY_ABBREVIATED = KWordTranslation("iap_plan_billing_cycle_day_abbreviated")
        val IAP_PLAN_BILLING_CYCLE_WEEK_ABBREVIATED = KWordTranslation("iap_plan_billing_cycle_week_abbreviated")
        val IAP_PLAN_BILLING_CYCLE_MONTH_ABBREVIATED = KWordTranslation("iap_plan_billing_cycle_month_abbreviated")
        val IAP_PLAN_BILLING_CYCLE_YEAR_ABBREVIATED = KWordTranslation("iap_plan_billing_cycle_year_abbreviated")
        val IAP_ACTUAL_PLAN_SUBTITLE_LABEL = KWordTranslation("iap_actual_plan_subtitle_label")
        val IAP_MANAGE_BDU_TITLE = KWordTranslation("iap_manage_bdu_title")
        val IAP_MANAGE_BDU_PROVIDER_TITLE = KWordTranslation("iap_manage_bdu_provider_title")
        val IAP_MANAGE_BDU_PROVIDER_STATUS = KWordTranslation("iap_manage_bdu_provider_status")
        val IAP_MANAGE_BDU_CHANGE_BUTTON = KWordTranslation("iap_manage_bdu_change_button")
        val IAP_MANAGE_BDU_ADD_PROVIDER_BUTTON = KWordTranslation("iap_manage_bdu_add_provider_button")
        val IAP_MANAGE_BDU_UNLINK_BUTTON = KWordTranslation("iap_manage_bdu_unlink_button")
        val IAP_MANAGE_BDU_PROVIDER_SUBTITLE = KWordTranslation("iap_manage_bdu_provider_subtitle")
        val IAP_PLAN_SELECTION_TITLE_LABEL = KWordTranslation("iap_plan_selection_title_label")
        val IAP_PLAN_LIST_CURRENT_TITLE_LABEL = KWordTranslation("iap_plan_list_current_title_label")
        val IAP_PLAN_LIST_OTHER_TITLE_LABEL = KWordTranslation("iap_plan_list_other_title_label")
        val IAP_PLAN_LIST_ALL_TITLE_LABEL = KWordTranslation("iap_plan_list_all_title_label")
        val IAP_PLAN_LIST_EMPTY_LABEL = KWordTranslation("iap_plan_list_empty_label")
        /**
         * Each checkbox label comes in a short and a FULL variant. They are separate keys, so the
         * two texts are translated and edited independently.
         */
        val IAP_PLAN_SELECTION_CHECKBOX_TERMS_LABEL = KWordTranslation("iap_plan_selection_checkbox_terms_label")
        val IAP_PLAN_SELECTION_CHECKBOX_TERMS_FULL_LABEL = KWordTranslation("iap_plan_selection_checkbox_terms_full_label")
        val IAP_PLAN_SELECTION_CHECKBOX_PRIVACY_LABEL = KWordTranslation("iap_plan_selection_checkbox_privacy_label")
        val IAP_PLAN_SELECTION_CHECKBOX_PRIVACY_FULL_LABEL = KWordTranslation("iap_plan_selection_checkbox_privacy_full_label")
        val IAP_PLAN_SELECTION_CHECKBOX_LABEL = KWordTranslation("iap_plan_selection_checkbox_label")
        val IAP_PLAN_SELECTION_SUBSCRIBE_BUTTON_APP_STORE = KWordTranslation("iap_plan_selection_subscribe_button_app_store")
        val IAP_PLAN_SELECTION_SUBSCRIBE_BUTTON_PLAY_STORE = KWordTranslation("iap_plan_selection_subscribe_button_play_store")
        val IAP_PLAN_SELECTION_RESTORE_PURCHASE_BUTTON = KWordTranslation("iap_plan_selection_restore_purchase_button")
        val IAP_PLAN_MANAGE_NAV_BAR = KWordTranslation("iap_plan_manage_nav_bar")
        val IAP_PLAN_MANAGE_TITLE = KWordTranslation("iap_plan_manage_title")
        val IAP_PLAN_MANAGE_ERROR = KWordTranslation("iap_plan_manage_error")
        val IAP_PLAN_MANAGE_SUBTITLE = KWordTranslation("iap_plan_manage_subtitle")
        val IAP_PLAN_MANAGE_RENEWAL = KWordTranslation("iap_plan_manage_renewal")
        val IAP_PLAN_MANAGE_SUBSCRIPTION = KWordTranslation("iap_plan_manage_subscription")
        val IAP_PLAN_MANAGE_CHANGE_PLAN_BUTTON = KWordTranslation("iap_plan_manage_change_plan_button")
        val IAP_PLAN_MANAGE_CANCEL_BUTTON = KWordTranslation("iap_plan_manage_cancel_button")
        val IAP_PLAN_MANAGE_CHANGE_SELECTION_TITLE = KWordTranslation("iap_plan_manage_change_selection_title")
        val IAP_PLAN_LIST_NEXT_BUTTON = KWordTranslation("iap_plan_list_next_button")
        val IAP_PLAN_MANAGE_CHANGE_CURRENT_PLAN = KWordTranslation("iap_plan_manage_change_current_plan")
        val DO_NOT_ASK_AGAIN = KWordTranslation("do_not_ask_again")
        /**
         * The environment and debug keys are ordinary keys like the rest. Nothing in this class
         * limits them to any build type, so they are always declared alongside the user-facing
         * ones.
         */
        val ENVIRONMENTS_PICKER_LABEL = KWordTranslation("environments_picker_label")
        val ENVIRONMENT_PRODUCTION = KWordTranslation("environment_production")
        val ENVIRONMENT_STAGING = KWordTranslation("environment_staging")
        val ENVIRONMENT_QA = KWordTranslation("environment_qa")
        val ENVIRONMENT_DEVELOPMENT = KWordTranslation("environment_development")
        val DEBUG_TOKEN_UPDATE_SUCCESS = KWordTranslation("debug_token_update_success")
        val DEBUG_TOKEN_UPDATE_ERROR = KWordTranslation("debug_token_update_error")
        val DEBUG_TEST_TS_SBA_VOD1_PLAYER_BUTTON = KWordTranslation("debug_test_ts_sba_vod1_player_button")
        val DEBUG_TEST_TS_SBA_VOD2_PLAYER_BUTTON = KWordTranslation("debug_test_ts_sba_vod2_player_button")
        val DEBUG_TEST_TS_LAB_LIVE_PLAYER_BUTTON = KWordTranslation("debug_test_ts_lab_live_player_button")
        val DEBUG_TEST_TS_CLC_LIVE_PLAYER_BUTTON = KWordTranslation("debug_test_ts_clc_live_player_button")
        val DEBUG_TEST_TS_SBA_LIVE_PLAYER_BUTTON = KWordTranslation("debug_test_ts_sba_live_player_button")
        val DEBUG_TEST_TS_CLC_VOD1_PLAYER_BUTTON = KWordTranslation("debug_test_ts_clc_vod1_player_button")
        val DEBUG_TEST_TS_CLC_VOD2_PLAYER_BUTTON = KWordTranslation("debug_test_ts_clc_vod2_player_button")
        val DEBUG_TEST_TS_SBA_VOD3_PLAYER_BUTTON = KWordTranslation("debug_test_ts_sba_vod3_player_button")
        val ERROR_GAME_STATUS_HEADER_TEXT = KWordTranslation("error_game_status_header_text")
        val ERROR_GAME_STATUS_HEADER_BUTTON = KWordTranslation("error_game_status_header_button")
        val IAP_PLAN_SELECTION_ERROR_LEGALS_WEB_TITLE = KWordTranslation("iap_plan_selection_error_legals_web_title")
        val IAP_PLAN_SELECTION_ERROR_LEGALS_WEB_MESSAGE = KWordTranslation("iap_plan_selection_error_legals_web_message")
        val IAP_PLAN_SELECTION_DEFERRED_PURCHASE_TITLE = KWordTranslation("iap_plan_selection_deferred_purchase_title")
        val IAP_PLAN_SELECTION_DEFERRED_PURCHASE_MESSAGE = KWordTranslation("iap_plan_selection_deferred_purchase_message")
        val IAP_PLAN_SELECTION_NATIVE_PURCHASE_FAILED_MESSAGE = KWordTranslation("iap_plan_selection_native_purchase_failed_message")
        /**
         * The back button has one key per platform, so the label can be translated differently on
         * iOS and Android. Both constants are declared in this shared list whichever platform
         * reads them.
         */
        val GO_BACK_BUTTON_ACCESSIBILITY_IOS = KWordTranslation("go_back_button_accessibility_ios")
        val GO_BACK_BUTTON_ACCESSIBILITY_ANDROID = KWordTranslation("go_back_button_accessibility_android")
        val GO_TO_APP_SETTINGS_BUTTON = KWordTranslation("go_to_app_settings_button")
        val GO_TO_SYSTEM_SETTINGS_BUTTON = KWordTranslation("go_to_system_settings_button")
        val GOLF_AMATEUR_SCOREBOARD_IDENTIFIER = KWordTranslation("golf_amateur_scoreboard_identifier")
        val GOLF_AMATEUR_SCOREBOARD_ACCESSIBILITY = KWordTranslation("golf_amateur_scoreboard_accessibility")
        val IAP_RESTORE_PURCHASE_SIGNED_OUT_ERROR_TITLE = KWordTranslation("iap_restore_purchase_signed_out_error_title")
        val IAP_RESTORE_PURCHASE_NO_RECEIPT_ERROR_TITLE = KWordTranslation("iap_restore_purchase_no_receipt_error_title")
        val IAP_RESTORE_PURCHASE_SUCCESS_TITLE = KWordTranslation("iap_restore_purchase_success_title")
        val IAP_RESTORE_PURCHASE_SUCCESS_MESSAGE = KWordTranslation("iap_restore_purchase_success_message")
        val IAP_RESTORE_PURCHASE_ERROR_TITLE = KWordTranslation("iap_restore_purchase_error_title")
        val IAP_RESTORE_PURCHASE_GENERIC_ERROR_TITLE = KWordTranslation("iap_restore_purchase_generic_error_title")
        val IAP_CONJUNCTION_LABEL = KWordTranslation("iap_conjunction_label")

        /**
         * A long key string is wrapped onto its own line here. The value is still one plain
         * string, with no whitespace or concatenation added.
         */
        val HIGHLIGHT_CAROUSEL_CURRENT_ITEM_THUMBNAIL_LABEL = KWordTranslation(
                "highlight_carousel_current_item_thumbnail_label"
        )
        val HIGHLIGHT_CAROUSEL_NEXT_ITEM_THUMBNAIL_LABEL = KWordTranslation(
                "highlight_carousel_next_item_thumbnail_label"
        )

        val LATITUDE_ABBREVIATION = KWordTranslation(
            "latitude_abbreviation"
        )
        val LONGITUDE_ABBREVIATION = KWordTranslation(
            "longitude_abbreviation"
        )
        /**
         * HOUR and HOURS are separate keys, and this type carries no count. Nothing here chooses
         * between singular and plural from a number, so the caller has to pick the right constant.
         */
        val HOUR = KWordTranslation(
            "hour"
        )
        val HOURS = KWordTranslation(
            "hours"
        )
        val GENERIC_EMPTY_SECTION_MESSAGE = KWordTranslation(
            "generic_empty_section_message"
        )
        val GENERIC_ERROR_TITLE_PLAYBACK = KWordTranslation(
            "generic_error_title_playback"
        )
        val GENERIC_ERROR_MESSAGE_PLEASE_TRY_AGAIN_LATER = KWordTranslation(
            "generic_error_message_please_try_again_later"
        )
        val GENERIC_ERROR_SHORT_MESSAGE_NO_CONNECTION_ERROR = KWordTranslation(
            "generic_error_short_message_no_connection_error"
        )
        val GENERIC_ERROR_SHORT_MESSAGE_NETWORK_ERROR = KWordTranslation(
            "generic_error_short_message_network_error"
        )
        val GENERIC_ERROR_MESSAGE_VIDEO_CHECK_INTERNET_CONNECTION = KWordTranslation(
            "generic_error_message_video_check_internet_connection"
        )
        val GENERIC_ERROR_MESSAGE_NO_CONNECTION_ERROR = KWordTranslation(
            "generic_error_message_no_connection_error"
        )
        val GENERIC_ERROR_MESSAGE_NETWORK_ERROR = KWordTranslation(
            "generic_error_message_network_error"
        )
        val GENERIC_ERROR_TITLE_SOMETHING_WENT_WRONG = KWordTranslation(
            "generic_error_title_something_went_wrong"
        )
    }
}
