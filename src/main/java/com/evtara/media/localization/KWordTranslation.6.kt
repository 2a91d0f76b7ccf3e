package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * This annotation comes from the New Relic Android agent, which looks for it when it instruments
 * the app. It does not change how keys are looked up.
 */
@Instrumented
class KWordTranslation(override val translationKey: String) : KWordKey {
    /**
     * Every constant here is created once, when the companion object is first accessed, and shared
     * by all callers. Reuse these instances instead of building new ones with the same string.
     */
    companion object {
        /**
         * Only the string argument reaches the translation files. Renaming a constant is a
         * code-only change. Editing the string requires the same edit in every language file, or
         * the lookup will miss.
         */
        public val DO_NOT_ASK_AGAIN: KWordTranslation = KWordTranslation("do_not_ask_again")
        public val CHANGE_TO_FRENCH_BUTTON: KWordTranslation =
            KWordTranslation("change_to_french_button")
        public val CHANGE_TO_ENGLISH_BUTTON: KWordTranslation =
            KWordTranslation("change_to_english_button")
        public val CONTINUE_BUTTON: KWordTranslation = KWordTranslation("continue_button")
        public val EMPTY_LEAGUE_INJURIES_TITLE: KWordTranslation =
            KWordTranslation("empty_league_injuries_title")

        /**
         * This constant is referenced by its name exactly as written, so renaming it means
         * updating every call site.
         */
        public val brand_key_main_title: KWordTranslation =
            KWordTranslation("brand_key_main_title")

        /**
         * The constant name and its string need not follow the same word order: RDS_BRAND_TITLE
         * maps to "brand_rds_title". Search by the string when tracing a value in the translation
         * files.
         */
        public val RDS_BRAND_TITLE: KWordTranslation = KWordTranslation("brand_rds_title")
        public val BROADCAST_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("broadcast_accessibility")
        public val BRAND_RDS_TWO: KWordTranslation =
            KWordTranslation("brand_rds_two")
        public val BRAND_TSN_AND_TSN_PLUS: KWordTranslation =
            KWordTranslation("brand_tsn_and_tsn_plus")
        public val BRAND_RDS_INFO: KWordTranslation =
            KWordTranslation("brand_rds_info")

        //brand composed
        public val BRAND_SERVICE: KWordTranslation = KWordTranslation("brand_service")
        /**
         * The brand keys are separate entries. Nothing in this class combines them into one
         * string.
         */
        public val BRAND_URL: KWordTranslation = KWordTranslation("brand_url")

        public val BRAND: KWordTranslation = KWordTranslation("brand")
        public val BRAND_TSN_PLUS_SERVICES: KWordTranslation = KWordTranslation("brand_tsn_plus_services")
        /**
         * The one-unit and many-unit forms are separate keys, as in WEEK_AGO_FULL and
         * WEEKS_AGO_FULL. This class does not choose between them, so that choice is left to the
         * caller.
         */
        public val CONTENT_TIME_WEEK_AGO_FULL: KWordTranslation = KWordTranslation("content_time_week_ago_full")
        public val CONTENT_TIME_WEEKS_AGO_FULL: KWordTranslation = KWordTranslation("content_time_weeks_ago_full")
        public val CONTENT_TIME_MONTHS_AGO_FULL: KWordTranslation = KWordTranslation("content_time_months_ago_full")
        public val CONTENT_TIME_MONTH_AGO_FULL: KWordTranslation = KWordTranslation("content_time_month_ago_full")
        public val CONTENT_TIME_YEAR_AGO_FULL: KWordTranslation = KWordTranslation("content_time_year_ago_full")
        public val CONTENT_TIME_YEARS_AGO_FULL: KWordTranslation = KWordTranslation("content_time_years_ago_full")
        /**
         * The accessibility variants are separate keys from the visible text, so each one can be
         * worded differently in the translation files. Changing a visible string does not update
         * its accessibility counterpart.
         */
        public val CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_minutes_ago_accessibility")
        public val CONTENT_TIME_MINUTE_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_minute_ago_accessibility")
        public val CONTENT_TIME_HOURS_AGO: KWordTranslation =
            KWordTranslation("content_time_hours_ago")
        public val CONTENT_TIME_MINUTES_AGO: KWordTranslation =
            KWordTranslation("content_time_minutes_ago")
        public val CONTENT_TIME_HOURS_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_hours_ago_accessibility")
        public val CONTENT_TIME_HOUR_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_hour_ago_accessibility")
        public val CONTENT_TIME_DAYS_AGO: KWordTranslation =
            KWordTranslation("content_time_days_ago")
        public val CONTENT_TIME_DAYS_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_days_ago_accessibility")
        public val CONTENT_TIME_DAY_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_day_ago_accessibility")
        /**
         * Like every other entry, this is only a key. Any threshold for what counts as recent is
         * not decided here.
         */
        public val CONTENT_TIME_STAMP_RECENT: KWordTranslation =
            KWordTranslation("content_time_stamp_recent")
        public val BET_SLIP_SIGN_UP: KWordTranslation =
            KWordTranslation("bet_slip_sign_up")
        public val BET_SLIP_SIGN_UP_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("bet_slip_sign_up_accessibility")

        public val COUNTRY_FLAG_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("country_flag_accessibility")

        public val COMPLETE_LEADERS: KWordTranslation =
            KWordTranslation("complete_leaders")

        public val DATE: KWordTranslation =
            KWordTranslation("date")


        public val CALENDAR_DIALOG_TITLE: KWordTranslation =
            KWordTranslation("calendar_dialog_title")

        public val CANCEL_BUTTON: KWordTranslation = KWordTranslation("cancel_button")

        public val BOTTOM_SHEET_SWIPE_UP_INCITATIVE: KWordTranslation =
            KWordTranslation("bottom_sheet_swipe_up_incitative")

        public val BET_SLIP_TOTAL_ODD_LABEL: KWordTranslation =
            KWordTranslation("bet_slip_total_odd_label")
        public val BET_SLIP_SPREAD_ODD_LABEL: KWordTranslation =
            KWordTranslation("bet_slip_spread_odd_label")
        public val BET_SLIP_SPREAD_BET_TYPE_LABEL: KWordTranslation =
            KWordTranslation("bet_slip_spread_bet_type_label")
        public val BET_SLIP_TOTAL_BET_TYPE_LABEL: KWordTranslation =
            KWordTranslation("bet_slip_total_bet_type_label")


            /**
             * The deeper indentation from here on does not open a nested scope. These are still
             * plain members of the same companion object, accessed as KWordTranslation.NAME, and
             * the non-debug keys further down live in the same block.
             */
            public val DEBUG_PANEL_APP_USAGE_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_app_usage_title")
            public val DEBUG_PANEL_BETTING_SELECTION: KWordTranslation =
                KWordTranslation("debug_panel_betting_selection")
            public val DEBUG_PANEL_CLEAR_USER_PREFERENCE: KWordTranslation =
                KWordTranslation("debug_panel_clear_user_preference")
            public val DEBUG_PANEL_DISPLAY_OPT_IN: KWordTranslation =
                KWordTranslation("debug_panel_display_opt_in")

            public val DEBUG_PANEL_F1_AR: KWordTranslation =
                KWordTranslation("debug_panel_f1_ar")

            public val DEBUG_PANEL_JASPER_VERSION_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_jasper_version_title")
            public val DEBUG_PANEL_JWT_TOKEN_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_jwt_token_title")
            public val DEBUG_PANEL_NO_TOKEN: KWordTranslation =
                KWordTranslation("debug_panel_no_token")
            public val DEBUG_PANEL_PUSH_TOKEN_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_push_token_title")
            public val DEBUG_PANEL_SCHEDULED_NOTIFICATION_DISABLED: KWordTranslation =
                KWordTranslation("debug_panel_scheduled_notification_disabled")
            public val DEBUG_PANEL_SMART_ID_IP_PREFIX: KWordTranslation =
                KWordTranslation("debug_panel_smart_id_ip_prefix")
            public val DEBUG_PANEL_SMART_ID_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_smart_id_title")
            public val DEBUG_PANEL_SUBSCRIPTION_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_subscription_title")
            public val DEBUG_PANEL_TEST_BACKGROUND_CRASH_BUTTON: KWordTranslation =
                KWordTranslation("debug_panel_test_background_crash_button")
            public val DEBUG_PANEL_TEST_FOREGROUND_CRASH_BUTTON: KWordTranslation =
                KWordTranslation("debug_panel_test_foreground_crash_button")
            public val DEBUG_PANEL_TIMESLICE_VERSION_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_timeslice_version_title")
            public val DEBUG_PANEL_TOGGLE_TOUCH_VISUALIZER_BUTTON: KWordTranslation =
                KWordTranslation("debug_panel_toggle_touch_visualizer_button")
            public val DEBUG_PANEL_USER_LOCATION_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_user_location_title")
            public val DEBUG_PANEL_USER_LOCATION_NOT_AVAILABLE: KWordTranslation =
                KWordTranslation("debug_panel_user_location_not_available")
            public val DEBUG_PANEL_SUBMIT_TEST_CONFIG_NUMBER: KWordTranslation =
                KWordTranslation("debug_panel_submit_test_config_number")
            /**
             * The constant name and the string differ here. The string is the one that must exist
             * in the translation files, so keep it unchanged unless those files change with it.
             */
            public val DEBUG_TEST_APP_SURVEY_DIALOG: KWordTranslation =
                KWordTranslation("debug_pane_test_app_survey_dialog")
            public val DEBUG_TEST_LOCAL_NOTIFICATION_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_local_notification_button")
            public val DEBUG_TEST_LOCAL_NOTIFICATION_TEXT: KWordTranslation =
                KWordTranslation("debug_test_local_notification_text")
            public val DEBUG_TEST_MULTIPLEX_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_multiplex_button")

            public val DEBUG_TEST_MV_BC_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_mv_bc_player_button")
            public val DEBUG_TEST_MV_CLC_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_mv_clc_player_button")
            public val DEBUG_TEST_MV_EXPERIMENTS_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_mv_experiments_player_button")
            public val DEBUG_TEST_MV_SBA_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_mv_sba_player_button")

            public val DEBUG_TEST_PELNEVEL_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_pelnevel_button")
            public val DEBUG_TEST_ONE_ACCOUNT_EXPIRE: KWordTranslation =
                KWordTranslation("debug_test_one_account_expire")
            public val DEBUG_TEST_ONE_ACCOUNT_RDS_TWO: KWordTranslation =
                KWordTranslation("debug_test_one_account_rds_two")
            public val DEBUG_TEST_ONE_ACCOUNT_TSN_TWO: KWordTranslation =
                KWordTranslation("debug_test_one_account_tsn_two")

            public val DEBUG_TEST_ONE_ACCOUNT_TSNP: KWordTranslation =
                KWordTranslation("debug_test_one_account_tsnp")
            public val DEBUG_TEST_ONE_ACCOUNT_UNLINK: KWordTranslation =
                KWordTranslation("debug_test_one_account_unlink")
            public val DEBUG_TEST_PROMOTION_PACKAGES_PROMPT_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_promotion_packages_prompt_button")
            public val DEBUG_TEST_PUSH_NOTIFICATION_DIALOG_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_push_notification_dialog_button")
            public val DEBUG_TEST_TS_BC_LIVE_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_bc_live_player_button")

            public val DEBUG_TEST_TS_BC_VOD1_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_bc_vod1_player_button")
            public val DEBUG_TEST_TS_BC_VOD2_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_bc_vod2_player_button")

            public val DEBUG_TEST_TS_CLC_LIVE_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_clc_live_player_button")

            public val DEBUG_TEST_TS_CLC_VOD1_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_clc_vod1_player_button")
            public val DEBUG_TEST_TS_CLC_VOD2_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_clc_vod2_player_button")

            public val DEBUG_TEST_TS_LAB_LIVE_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_lab_live_player_button")

            public val DEBUG_TEST_TS_SBA_LIVE_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_sba_live_player_button")

            public val DEBUG_TEST_TS_SBA_VOD1_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_sba_vod1_player_button")

            public val DEBUG_TEST_TS_SBA_VOD2_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_sba_vod2_player_button")

            public val DEBUG_TEST_TS_SBA_VOD3_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_sba_vod3_player_button")

            public val DEBUG_TOKEN_UPDATE_ERROR: KWordTranslation =
                KWordTranslation("debug_token_update_error")
            public val DEBUG_TOKEN_UPDATE_SUCCESS: KWordTranslation =
                KWordTranslation("debug_token_update_success")
            public val DEBUG_PANEL_SAVE_BUTTON: KWordTranslation =
                KWordTranslation("debug_panel_save_button")
            public val DEBUG_PANEL_SCHEDULED_NOTIFICATION: KWordTranslation =
                KWordTranslation("debug_panel_scheduled_notification")
            public val DEBUG_PANEL_SUBMIT_JWT_TOKEN: KWordTranslation =
                KWordTranslation("debug_panel_submit_jwt_token")
            public val DEBUG_PANEL_ARTICLE_NAVIGATION_DATA: KWordTranslation =
                KWordTranslation("debug_panel_article_navigation_data")
            public val DEBUG_PANEL_IN_APP_RATING_BUTTON: KWordTranslation =
                KWordTranslation("debug_panel_in_app_rating_button")
            public val DEBUG_PANEL_LAUNCH_ARTICLES: KWordTranslation =
                KWordTranslation("debug_panel_launch_articles")
            public val DEBUG_PANEL_NO_SUBSCRIPTIONS: KWordTranslation =
                KWordTranslation("debug_panel_no_subscriptions")
            /**
             * From here on the keys are not debug-panel strings, despite sharing the indented
             * block with them.
             */
            public val DROPDOWN_ICON_DESCRIPTION: KWordTranslation =
                KWordTranslation("dropdown_icon_description")
            public val DRAFT_TRACKER_EMPTY_TABLE: KWordTranslation =
                KWordTranslation("draft_tracker_empty_table")

            public val EDIT_FAVOURITES_CONTAINER_ACCESSIBILITY: KWordTranslation =
                KWordTranslation("edit_favourites_container_accessibility")
            public val EMPTY_FAVOURITES_TITLE: KWordTranslation =
                KWordTranslation("empty_favourites_title")
            public val DRAFT_TRACKER_FROM: KWordTranslation =
                KWordTranslation("draft_tracker_from")
            public val DRAFT_TRACKER_READ_MORE: KWordTranslation =
                KWordTranslation("draft_tracker_read_more")
            public val DRAFT_TRACKER_PICK: KWordTranslation =
                KWordTranslation("draft_tracker_pick")
            public val DRAFT_TRACKER_ACCESSIBILITY: KWordTranslation =
                KWordTranslation("draft_tracker_accessibility")
            public val EMPTY_CUSTOM_FEED_TITLE: KWordTranslation =
                KWordTranslation("empty_custom_feed_title")
            public val EMPTY_CUSTOM_FEED_DESCRIPTION: KWordTranslation =
                KWordTranslation("empty_custom_feed_description")
            public val EMPTY_FAVOURITES_BUTTON: KWordTranslation =
                KWordTranslation("empty_favourites_button")
            public val EMPTY_FAVOURITES_DESCRIPTION: KWordTranslation =
                KWordTranslation("empty_favourites_description")
    }
}
