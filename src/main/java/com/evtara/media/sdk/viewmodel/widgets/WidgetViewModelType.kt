/*
 * Lists the widget view model kinds as plain constants with no properties. They range from
 * sport-specific widgets (soccer cards, at-bat, starting grid, golf scorecard) to betting, player,
 * standings and schedule widgets, plus a `TEST` entry. Kotlin's `values()` and ordinals follow
 * declaration order.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class WidgetViewModelType {
    TEST,
    SCORE_BY_PERIOD,
    SCORING_SUMMARY,
    COMPARATIVE_STATS,
    TEAM_LEADERS,
    SEASON_MATCH_UPS,
    SEASON_STATS_PER_PERIOD,
    LAST_GAMES,
    SOCCER_SUBSTITUTIONS,
    SOCCER_CARDS,
    AT_BAT,
    STARTING_LINEUP,
    WIN_PROBABILITY,
    ADVANCED_BETTING,
    BETTING_RECORD,
    BETTING,
    BIO,
    AD,
    MATCH_UPS,
    SCHEDULE,
    PLAYER_ACTIVITY_REPORT,
    PLAYER_AWARDS,
    PLAYER_NEWS_REPORT,
    PLAYER_SCOUTING_REPORT,
    PLAYER_STATS,
    PLAYER_GAME_LOG,
    PLAYER_CAREER,
    DIVISION_STANDINGS,
    LEADERBOARD_STANDINGS,
    LEADERS,
    PODIUM,
    PREVIOUS_WINNERS,
    STARTING_GRID,
    RACE_LEADERS,
    RACING_RESULTS,
    TRACK_INFO,
    RACING_STANDINGS,
    SHOTS_CHART,
    GAME_FLOW,
    PLAYER_PROPS,
    PREVIOUS_MATCHUPS,
    MOST_PROFITABLE_TEAMS,
    TOURNAMENT_ODDS,
    FIELD_PERFORMANCE,
    STANDINGS,
    GOLF_SCORECARD
}
