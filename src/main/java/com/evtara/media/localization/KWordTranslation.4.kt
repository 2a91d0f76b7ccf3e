package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * A data class, so equals, hashCode and toString come only from translationKey. A constant and any
 * instance built with the same string compare equal. Two constants sharing one string would be
 * interchangeable, so each key string here must stay distinct. The key is the only link to a
 * translated text, and KWordKey requires it to be named translationKey.
 */
data class KWordTranslation(override val translationKey: String) : KWordKey {
    /**
     * Computed on every read with no backing field, so it cannot drift from translationKey. It
     * lives in the class body, so the generated equals, copy and componentN functions ignore it.
     * Callers that use name get the raw key string, such as "brand", not a translated text.
     */
    val name: String
        get() = translationKey

    /**
     * Every constant below is built once, when the companion object is first touched. Reading any
     * one key creates all of them. Declaration order has no effect on lookup, so a new key can go
     * anywhere in the list.
     */
    companion object {
        /**
         * The string argument is what lookup uses; the Kotlin name is only for call sites. A
         * constant can be renamed freely. Changing a string breaks lookup unless the translation
         * files change with it. Each string is the constant name in lower snake case, for example
         * ACCESSIBILITY_CLOSE becomes "accessibility_close". Follow the same pattern for new keys
         * so call sites and files stay easy to match.
         */
        val ACCESSIBILITY_BUILD_INFO = KWordTranslation("accessibility_build_info")
        val ACCESSIBILITY_OPEN_GAME_STATUS = KWordTranslation("accessibility_open_game_status")
        val ACCESSIBILITY_CLOSE = KWordTranslation("accessibility_close")
        /**
         * The four reorder keys differ only in direction. Screens that offer reordering pick one
         * of them per move.
         */
        val ACCESSIBILITY_REORDER_MOVE_UP = KWordTranslation("accessibility_reorder_move_up")
        val ACCESSIBILITY_REORDER_MOVE_DOWN = KWordTranslation("accessibility_reorder_move_down")
        val ACCESSIBILITY_REORDER_MOVE_RIGHT = KWordTranslation("accessibility_reorder_move_right")
        val ACCESSIBILITY_REORDER_MOVE_LEFT = KWordTranslation("accessibility_reorder_move_left")
        val ACCESSIBILITY_PICKER_ACTION = KWordTranslation("accessibility_picker_action")
        val ACCESSIBILITY_TOGGLE_ACTION = KWordTranslation("accessibility_toggle_action")
        val ACCESSIBILITY_DRAGGABLE = KWordTranslation("accessibility_draggable")
        val ACCESSIBILITY_FAVOURITE = KWordTranslation("accessibility_favourite")
        val ACCESSIBILITY_REMOVE = KWordTranslation("accessibility_remove")
        val ACCOUNT_LINKING_CONTINUE_BUTTON = KWordTranslation("account_linking_continue_button")
        /**
         * Each REFRESH_ button key sits beside the plain key of the same name without REFRESH_.
         * The caller chooses between the two, so both need text in every language.
         */
        val ACCOUNT_LINKING_REFRESH_CONTINUE_BUTTON = KWordTranslation("account_linking_refresh_continue_button")
        val ACCOUNT_LINKING_CONTINUE_TO_PURCHASE_BUTTON = KWordTranslation("account_linking_continue_to_purchase_button")
        val ACCOUNT_LINKING_REFRESH_CONTINUE_TO_PURCHASE_BUTTON = KWordTranslation("account_linking_refresh_continue_to_purchase_button")
        val ACCOUNT_LINKING_CANCEL_BUTTON = KWordTranslation("account_linking_cancel_button")
        val ACCOUNT_LINKING_DESCRIPTION = KWordTranslation("account_linking_description")
        val ACCOUNT_LINKING_LOGO_DESCRIPTION_BRAND = KWordTranslation("account_linking_logo_description_brand")
        val ACCOUNT_LINKING_LOGO_DESCRIPTION_TSN_PLUS = KWordTranslation("account_linking_logo_description_tsn_plus")
        val ACCOUNT_LINKING_KEEP_ORIGINAL_TOKEN_DESCRIPTION = KWordTranslation("account_linking_keep_original_token_description")
        val ACCOUNT_LINKING_REPLACE_TOKEN_DESCRIPTION = KWordTranslation("account_linking_replace_token_description")
        val ACCOUNT_LINKING_KEEP_ORIGINAL_TOKEN_TITLE = KWordTranslation("account_linking_keep_original_token_title")
        val ACCOUNT_LINKING_REPLACE_TOKEN_TITLE = KWordTranslation("account_linking_replace_token_title")
        val ACCOUNT_LINKING_REFRESH_TITLE = KWordTranslation("account_linking_refresh_title")
        val ACCOUNT_LINKING_REFRESH_DESCRIPTION = KWordTranslation("account_linking_refresh_description")
        val ACCOUNT_LINKING_SWITCH_ACCOUNT_DESCRIPTION = KWordTranslation("account_linking_switch_account_description")
        val ACCOUNT_LINKING_SWITCH_ACCOUNT_CONTINUE_BUTTON = KWordTranslation("account_linking_switch_account_continue_button")
        val ACCOUNT_LINKING_SWITCH_ACCOUNT_CANCEL_BUTTON = KWordTranslation("account_linking_switch_account_cancel_button")
        val ACCOUNT_LINKING_SUBSCRIPTIONS = KWordTranslation("account_linking_subscriptions")
        val ACCOUNT_LINKING_NO_SUBSCRIPTION_TEXT = KWordTranslation("account_linking_no_subscription_text")
        val ACCOUNT_LINKING_ERROR_TITLE = KWordTranslation("account_linking_error_title")
        /**
         * The error description keys share one prefix and differ only by suffix. Adding a new
         * suffix needs a matching entry in the translation files before it can show text.
         */
        val ACCOUNT_LINKING_ERROR_DESCRIPTION_DEFAULT = KWordTranslation("account_linking_error_description_default")
        val ACCOUNT_LINKING_ERROR_DESCRIPTION_NO_RECOVERY = KWordTranslation("account_linking_error_description_no_recovery")
        val ACCOUNT_LINKING_ERROR_DESCRIPTION_REENTER_CREDENTIALS = KWordTranslation("account_linking_error_description_reenter_credentials")
        val ACCOUNT_LINKING_ERROR_DESCRIPTION_RETRY = KWordTranslation("account_linking_error_description_retry")
        val ACCOUNT_LINKING_ERROR_DESCRIPTION_RECONNECTION = KWordTranslation("account_linking_error_description_reconnection")
        val ACCOUNT_LINKING_STATUS_LINKED_BDU_STATUS_TITLE = KWordTranslation("account_linking_status_linked_bdu_status_title")
        val ACCOUNT_LINKING_STATUS_LINKED_BDU_STATUS_DESCRIPTION = KWordTranslation("account_linking_status_linked_bdu_status_description")
        val ACCOUNT_LINKING_STATUS_NO_DTC_TOKENS_ERROR_TITLE = KWordTranslation("account_linking_status_no_dtc_tokens_error_title")
        val ACCOUNT_LINKING_STATUS_NO_DTC_TOKENS_ERROR_DESCRIPTION = KWordTranslation("account_linking_status_no_dtc_tokens_error_description")
        val ACCOUNT_LINKING_STATUS_DATA_ERROR_TITLE = KWordTranslation("account_linking_status_data_error_title")
        val ACCOUNT_LINKING_STATUS_DATA_ERROR_DESCRIPTION = KWordTranslation("account_linking_status_data_error_description")
        val ACCOUNT_LINKING_DONE_BUTTON = KWordTranslation("account_linking_done_button")
        val ACCOUNT_LINKING_RETRY_BUTTON = KWordTranslation("account_linking_retry_button")
        val WATCH_HUB_LIVE_STREAM = KWordTranslation("watch_hub_live_stream")
        val WATCH_HUB_SHOW_ERROR = KWordTranslation("watch_hub_show_error")
        val WATCH_HUB_VIDEO_ACCESSIBILITY_PUBLISHED = KWordTranslation("watch_hub_video_accessibility_published")
        val WATCH_HUB_VIDEO_ACCESSIBILITY_VOD = KWordTranslation("watch_hub_video_accessibility_vod")
        val WATCH_HUB_VIDEO_ACCESSIBILITY_VOD_BRANDED = KWordTranslation("watch_hub_video_accessibility_vod_branded")
        /**
         * This key and the other *_PREFIX keys are only prefixes. The shown code does not include
         * the text that goes after them.
         */
        val WATCH_HUB_VIDEO_ACCESSIBILITY_VOD_DURATION_PREFIX = KWordTranslation("watch_hub_video_accessibility_vod_duration_prefix")
        val WATCH_HUB_VIDEO_LIVE = KWordTranslation("watch_hub_video_live")
        val WATCH_HUB_VIDEO_LOCKED = KWordTranslation("watch_hub_video_locked")
        val WATCH_HUB_VIEW_ALL = KWordTranslation("watch_hub_view_all")
        val WATCH_ON = KWordTranslation("watch_on")
        /**
         * The HOME_ and AWAY_ over/under prefixes are separate keys, so each side can be
         * translated on its own.
         */
        val WIDGET_ADVANCED_BETTING_AWAY_OVER_UNDER_PREFIX = KWordTranslation("widget_advanced_betting_away_over_under_prefix")
        val WIDGET_ADVANCED_BETTING_DRAW = KWordTranslation("widget_advanced_betting_draw")
        val WIDGET_ADVANCED_BETTING_EMPTY_SELECTION_CALL_TO_ACTION = KWordTranslation("widget_advanced_betting_empty_selection_call_to_action")
        val WIDGET_ADVANCED_BETTING_HOME_OVER_UNDER_PREFIX = KWordTranslation("widget_advanced_betting_home_over_under_prefix")
        val WIDGET_ADVANCED_BETTING_MONEY_LINE_ABBREVIATION = KWordTranslation("widget_advanced_betting_money_line_abbreviation")
        val WIDGET_ADVANCED_BETTING_NON_EMPTY_SELECTION_CALL_TO_ACTION = KWordTranslation("widget_advanced_betting_non_empty_selection_call_to_action")
        val WIDGET_BETTING_CLOSED = KWordTranslation("widget_betting_closed")
        val WIDGET_BETTING_CURRENT = KWordTranslation("widget_betting_current")
        val WIDGET_BETTING_DRAW_TITLE = KWordTranslation("widget_betting_draw_title")
        val WIDGET_BETTING_LIVE = KWordTranslation("widget_betting_live")
        val WIDGET_BETTING_OPEN = KWordTranslation("widget_betting_open")
        val WIDGET_BETTING_OVER = KWordTranslation("widget_betting_over")
        val WIDGET_BETTING_TOTAL = KWordTranslation("widget_betting_total")
        val WIDGET_BETTING_UNDER = KWordTranslation("widget_betting_under")
        val WIDGET_ERROR_TITLE = KWordTranslation("widget_error_title")
        val WIDGET_GAME_FLOW_CHART_LABEL = KWordTranslation("widget_game_flow_chart_label")
        val WIDGET_LAST_GAMES_OVER_UNDER = KWordTranslation("widget_last_games_over_under")
        val WIDGET_MOST_PROFITABLE_TEAM_EMPTY_VIEW = KWordTranslation("widget_most_profitable_team_empty_view")
        val WIDGET_MOST_PROFITABLE_TEAM_OVER = KWordTranslation("widget_most_profitable_team_over")
        val WIDGET_MOST_PROFITABLE_TEAM_OVER_RECORD = KWordTranslation("widget_most_profitable_team_over_record")
        val WIDGET_MOST_PROFITABLE_TEAM_RANK = KWordTranslation("widget_most_profitable_team_rank")
        val WIDGET_MOST_PROFITABLE_TEAM_RECORD = KWordTranslation("widget_most_profitable_team_record")
        val WIDGET_MOST_PROFITABLE_TEAM_TEAM = KWordTranslation("widget_most_profitable_team_team")
        val WIDGET_MOST_PROFITABLE_TEAM_UNDER = KWordTranslation("widget_most_profitable_team_under")
        val WIDGET_MOST_PROFITABLE_TEAM_UNIT_PROFITABILITY = KWordTranslation("widget_most_profitable_team_unit_profitability")
        val WIDGET_MOST_PROFITABLE_TEAM_WIN = KWordTranslation("widget_most_profitable_team_win")
        val WIDGET_PLAYER_NEWS_REPORT_SHOW_LESS = KWordTranslation("widget_player_news_report_show_less")
        val WIDGET_PLAYER_NEWS_REPORT_SHOW_MORE = KWordTranslation("widget_player_news_report_show_more")
        val WIDGET_PLAYER_PROPS_EMPTY_VIEW = KWordTranslation("widget_player_props_empty_view")
        val WIDGET_PODIUM_POSITION = KWordTranslation("widget_podium_position")
        val WIDGET_PREVIOUS_MATCHUPS_AGAINST_THE_SPREAD = KWordTranslation("widget_previous_matchups_against_the_spread")
        val WIDGET_PREVIOUS_MATCHUPS_AT = KWordTranslation("widget_previous_matchups_at")
        val WIDGET_PREVIOUS_MATCHUPS_DATE = KWordTranslation("widget_previous_matchups_date")
        val WIDGET_PREVIOUS_MATCHUPS_HEAD_TO_HEAD_TAB = KWordTranslation("widget_previous_matchups_head_to_head_tab")
        val WIDGET_PREVIOUS_MATCHUPS_LOSS = KWordTranslation("widget_previous_matchups_loss")
        val WIDGET_PREVIOUS_MATCHUPS_OPPONENT = KWordTranslation("widget_previous_matchups_opponent")
        val WIDGET_PREVIOUS_MATCHUPS_OVER = KWordTranslation("widget_previous_matchups_over")
        val WIDGET_PREVIOUS_MATCHUPS_OVER_UNDER = KWordTranslation("widget_previous_matchups_over_under")
        val WIDGET_PREVIOUS_MATCHUPS_PUSH = KWordTranslation("widget_previous_matchups_push")
        val WIDGET_PREVIOUS_MATCHUPS_RESULT = KWordTranslation("widget_previous_matchups_result")
        val WIDGET_PREVIOUS_MATCHUPS_UNDER = KWordTranslation("widget_previous_matchups_under")
        val WIDGET_PREVIOUS_MATCHUPS_VERSUS = KWordTranslation("widget_previous_matchups_versus")
        val WIDGET_PREVIOUS_MATCHUPS_WIN = KWordTranslation("widget_previous_matchups_win")
        val WIDGET_RACE_LEADERS_DRIVER = KWordTranslation("widget_race_leaders_driver")
        val WIDGET_RACE_LEADERS_LAP = KWordTranslation("widget_race_leaders_lap")
        val WIDGET_RACE_LEADERS_POSITION = KWordTranslation("widget_race_leaders_position")
        val WIDGET_RACE_LEADERS_TOTAL = KWordTranslation("widget_race_leaders_total")
        val WIDGET_RACE_LEADERS_TOTAL_LAPS = KWordTranslation("widget_race_leaders_total_laps")
        val WIDGET_SCHEDULE_AT = KWordTranslation("widget_schedule_at")
        val WIDGET_SCHEDULE_GAME_PAGE = KWordTranslation("widget_schedule_game_page")
        val WIDGET_SCHEDULE_VERSUS = KWordTranslation("widget_schedule_versus")
        val WIDGET_SCORE_BY_PERIOD_BASEBALL_ERRORS_COLUMN = KWordTranslation("widget_score_by_period_baseball_errors_column")
        val WIDGET_SCORE_BY_PERIOD_BASEBALL_HITS_COLUMN = KWordTranslation("widget_score_by_period_baseball_hits_column")
        val WIDGET_SCORE_BY_PERIOD_BASEBALL_SCORE_COLUMN = KWordTranslation("widget_score_by_period_baseball_score_column")
        val WIDGET_SCORE_BY_PERIOD_FIRST_COLUMN = KWordTranslation("widget_score_by_period_first_column")
        val WIDGET_SCORING_SUMMARY_COLUMN_TEAM = KWordTranslation("widget_scoring_summary_column_team")
        val WIDGET_SCORING_SUMMARY_EMPTY_PERIOD = KWordTranslation("widget_scoring_summary_empty_period")
        val WIDGET_SCORING_SUMMARY_SHOOTOUT_GOAL = KWordTranslation("widget_scoring_summary_shootout_goal")
        val WIDGET_SCORING_SUMMARY_SHOOTOUT_MISS = KWordTranslation("widget_scoring_summary_shootout_miss")
        val WIDGET_SCOUTING_ASSETS = KWordTranslation("widget_scouting_assets")
        val WIDGET_SCOUTING_FLAWS = KWordTranslation("widget_scouting_flaws")
        val WIDGET_SCOUTING_POTENTIAL = KWordTranslation("widget_scouting_potential")
        val WIDGET_SHOTS_CHART_ALL_PLAYERS = KWordTranslation("widget_shots_chart_all_players")
        val WIDGET_SHOTS_CHART_ALL_SHOTS = KWordTranslation("widget_shots_chart_all_shots")
        val WIDGET_SHOTS_CHART_FIRST_HALF = KWordTranslation("widget_shots_chart_first_half")
        val WIDGET_SHOTS_CHART_PERIODS = KWordTranslation("widget_shots_chart_periods")
        val WIDGET_SHOTS_CHART_SECOND_HALF = KWordTranslation("widget_shots_chart_second_half")
        val WIDGET_SHOTS_CHART_SHOT = KWordTranslation("widget_shots_chart_shot")
        val WIDGET_SHOTS_CHART_SHOT_GOAL = KWordTranslation("widget_shots_chart_shot_goal")
        val WIDGET_SHOTS_CHART_SHOT_ON_GOAL = KWordTranslation("widget_shots_chart_shot_on_goal")
        val WIDGET_SHOTS_CHART_SHOT_OWN_GOAL = KWordTranslation("widget_shots_chart_shot_own_goal")
        val WIDGET_SHOTS_CHART_SHOTS = KWordTranslation("widget_shots_chart_shots")
        val WIDGET_SHOTS_CHART_SHOTS_GOALS = KWordTranslation("widget_shots_chart_shots_goals")
        val WIDGET_SHOTS_CHART_SHOTS_ON_GOAL = KWordTranslation("widget_shots_chart_shots_on_goal")
        val WIDGET_SHOTS_CHART_SHOTS_ON_GOAL_ABBREVIATION = KWordTranslation("widget_shots_chart_shots_on_goal_abbreviation")
        val WIDGET_TOURNAMENT_CALL_TO_ACTION = KWordTranslation("widget_tournament_call_to_action")
        val WIDGET_TOURNAMENT_ODDS_PLAYER_NAME = KWordTranslation("widget_tournament_odds_player_name")
        val WIDGET_TOURNAMENT_ODDS_TO_WIN = KWordTranslation("widget_tournament_odds_to_win")
        /**
         * The 10 and 20 are part of the key strings, not numbers passed in. A different cutoff
         * needs its own key.
         */
        val WIDGET_TOURNAMENT_ODDS_TOP_10 = KWordTranslation("widget_tournament_odds_top_10")
        val WIDGET_TOURNAMENT_ODDS_TOP_20 = KWordTranslation("widget_tournament_odds_top_20")
        val SERVER_ERROR_TITLE = KWordTranslation("server_error_title")
        val SERVER_ERROR_DESCRIPTION = KWordTranslation("server_error_description")
        /**
         * Brand names, the brand URL and the service labels are declared as translation keys like
         * any UI text. Their values come from the translation files, not from code.
         */
        val BRAND_SERVICE = KWordTranslation("brand_service")
        val BRAND = KWordTranslation("brand")
        val BRAND_URL = KWordTranslation("brand_url")
        val BRAND_TSN_PLUS_SERVICES = KWordTranslation("brand_tsn_plus_services")
        /**
         * The last key in the list; new keys may be added anywhere, as order carries no meaning.
         */
        val BETTING_PROVIDER = KWordTranslation("betting_provider")
    }
}
