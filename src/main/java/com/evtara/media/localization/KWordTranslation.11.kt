package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class KWordTranslation(override val translationKey: String) : KWordKey {

    /**
     * All constants are created together the first time the companion is touched, and each one is
     * a single shared instance for the life of the process.
     */
    @Instrumented
    companion object {

        /**
         * Each key is the constant name in lower case, and the entries are sorted by key. Keep
         * both patterns when adding entries so a key and its constant can be found from each other
         * by name.
         */
        val VIDEO_PLAYER_ACCESSIBILITY_LABEL = KWordTranslation("video_player_accessibility_label")
        val WATCH_HUB_BACK_TO_LIVE = KWordTranslation("watch_hub_back_to_live")
        val WATCH_HUB_ICON_ROTATOR_SUFFIX = KWordTranslation("watch_hub_icon_rotator_suffix")
        val WATCH_HUB_LIVE_SCHEDULE_EMPTY = KWordTranslation("watch_hub_live_schedule_empty")
        val WATCH_HUB_LIVE_SCHEDULE_ERROR = KWordTranslation("watch_hub_live_schedule_error")
        /**
         * The search filter has separate keys for its accessibility label and its visible
         * placeholder, so each text can change without affecting the other.
         */
        val WATCH_HUB_LIVE_SCHEDULE_FILTER_SEARCH_ACCESSIBILITY = KWordTranslation("watch_hub_live_schedule_filter_search_accessibility")
        val WATCH_HUB_LIVE_SCHEDULE_FILTER_SEARCH_PLACEHOLDER = KWordTranslation("watch_hub_live_schedule_filter_search_placeholder")
        val WATCH_HUB_LIVE_SCHEDULE_HEADER_LIVE_TITLE = KWordTranslation("watch_hub_live_schedule_header_live_title")
        val WATCH_HUB_LIVE_SCHEDULE_HEADER_PAST_TITLE = KWordTranslation("watch_hub_live_schedule_header_past_title")
        val WATCH_HUB_LIVE_SCHEDULE_HEADER_UPCOMING_TITLE = KWordTranslation("watch_hub_live_schedule_header_upcoming_title")
        val WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_LIVE = KWordTranslation("watch_hub_live_schedule_item_accessibility_live")
        val WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_LOCKED = KWordTranslation("watch_hub_live_schedule_item_accessibility_locked")
        val WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_UPCOMING = KWordTranslation("watch_hub_live_schedule_item_accessibility_upcoming")
        val WATCH_HUB_LIVE_STREAM = KWordTranslation("watch_hub_live_stream")
        val WATCH_HUB_SHOW_ERROR = KWordTranslation("watch_hub_show_error")
        val WATCH_HUB_VIDEO_ACCESSIBILITY_PUBLISHED = KWordTranslation("watch_hub_video_accessibility_published")
        val WATCH_HUB_VIDEO_ACCESSIBILITY_VOD = KWordTranslation("watch_hub_video_accessibility_vod")
        val WATCH_HUB_VIDEO_ACCESSIBILITY_VOD_BRANDED = KWordTranslation("watch_hub_video_accessibility_vod_branded")
        /**
         * Keys ending in _PREFIX or _SUFFIX name text placed next to another value rather than
         * shown on its own.
         */
        val WATCH_HUB_VIDEO_ACCESSIBILITY_VOD_DURATION_PREFIX = KWordTranslation("watch_hub_video_accessibility_vod_duration_prefix")
        val WATCH_HUB_VIDEO_LIVE = KWordTranslation("watch_hub_video_live")
        val WATCH_HUB_VIDEO_LOCKED = KWordTranslation("watch_hub_video_locked")
        val WATCH_HUB_VIEW_ALL = KWordTranslation("watch_hub_view_all")
        val WATCH_ON = KWordTranslation("watch_on")
        /**
         * The away and home over/under prefixes are separate keys, so each side can get its own
         * wording.
         */
        val WIDGET_ADVANCED_BETTING_AWAY_OVER_UNDER_PREFIX = KWordTranslation("widget_advanced_betting_away_over_under_prefix")
        val WIDGET_ADVANCED_BETTING_DRAW = KWordTranslation("widget_advanced_betting_draw")
        /**
         * Empty and non-empty selection have separate call-to-action keys. The caller picks one
         * based on whether anything is selected.
         */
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
        /**
         * Singular and plural shot labels are separate keys (SHOT vs SHOTS, SHOT_GOAL vs
         * SHOTS_GOALS, SHOT_ON_GOAL vs SHOTS_ON_GOAL). Pluralization is chosen by which constant
         * is used, not inside the key.
         */
        val WIDGET_SHOTS_CHART_SHOT = KWordTranslation("widget_shots_chart_shot")
        val WIDGET_SHOTS_CHART_SHOTS = KWordTranslation("widget_shots_chart_shots")
        val WIDGET_SHOTS_CHART_SHOTS_GOALS = KWordTranslation("widget_shots_chart_shots_goals")
        val WIDGET_SHOTS_CHART_SHOTS_ON_GOAL = KWordTranslation("widget_shots_chart_shots_on_goal")
        /**
         * The abbreviation is its own key, so the short form can be translated separately from the
         * full label above.
         */
        val WIDGET_SHOTS_CHART_SHOTS_ON_GOAL_ABBREVIATION = KWordTranslation("widget_shots_chart_shots_on_goal_abbreviation")
        val WIDGET_SHOTS_CHART_SHOT_GOAL = KWordTranslation("widget_shots_chart_shot_goal")
        val WIDGET_SHOTS_CHART_SHOT_ON_GOAL = KWordTranslation("widget_shots_chart_shot_on_goal")
        val WIDGET_SHOTS_CHART_SHOT_OWN_GOAL = KWordTranslation("widget_shots_chart_shot_own_goal")
        val WIDGET_TOURNAMENT_CALL_TO_ACTION = KWordTranslation("widget_tournament_call_to_action")
        val WIDGET_TOURNAMENT_ODDS_PLAYER_NAME = KWordTranslation("widget_tournament_odds_player_name")
        /**
         * The number is part of the key text itself. A different cutoff needs a new key rather
         * than a parameter.
         */
        val WIDGET_TOURNAMENT_ODDS_TOP_10 = KWordTranslation("widget_tournament_odds_top_10")
        val WIDGET_TOURNAMENT_ODDS_TOP_20 = KWordTranslation("widget_tournament_odds_top_20")
        val WIDGET_TOURNAMENT_ODDS_TO_WIN = KWordTranslation("widget_tournament_odds_to_win")

        /**
         * Builds a new key from any string without checking it against the constants above, so an
         * unknown key is accepted here. The class is not a data class and cannot inherit an equals
         * from an interface, so equality is by identity: valueOf("watch_on") == WATCH_ON is false.
         * Compare translationKey values instead of instances.
         */
        fun valueOf(translationKey: String): KWordKey {
            return KWordTranslation(translationKey)
        }
    }


}
